/*
 * Forwards a click on the sticker's delete control to that sticker's delete, which detaches it and
 * notifies its listener.
 */
package media.tool.cutpaste.demo.view;

import android.view.View;

class StickerDeleteClickListener implements View.OnClickListener {
    final StickerView stickerView;

    StickerDeleteClickListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View v) {
        stickerView.delete();
    }
}
