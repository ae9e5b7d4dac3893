/*
 * Puts a drawable resource on the background view and sets the current cut-out on the preview
 * view.
 */
package media.tool.cutpaste.autobgchanger;

class SetBackgroundRunnable implements Runnable {
    final FeatherActivity activity;
    final int drawableId;

    SetBackgroundRunnable(FeatherActivity feather, int drawable) {
        this.activity = feather;
        this.drawableId = drawable;
    }

    @Override
    public void run() {
        activity.backgroundView.setImageResource(drawableId);
        // Reads cutoutBitmap when run, not when built, so the latest cut-out is shown.
        activity.previewView.setImageBitmap(FeatherActivity.cutoutBitmap);
    }
}
