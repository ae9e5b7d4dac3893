/*
 * Forwards the id of a tapped sticker to the background screen's addSticker and ignores the index.
 */
package media.tool.cutpaste.autobgchanger;

class StickerPickedListener implements StickerAdapter.OnStickerClickListener {
    final AddBackgroundActivity activity;

    StickerPickedListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClick(int index, int id) {
        activity.addSticker(id);
    }
}
