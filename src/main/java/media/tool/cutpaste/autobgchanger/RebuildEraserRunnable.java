package media.tool.cutpaste.autobgchanger;

/**
 * Rebuilds the erase view's image; it is queued on the UI thread by EraserRebuildDismissTask.
 */
class RebuildEraserRunnable implements Runnable {
    final EraserRebuildDismissTask owner;

    RebuildEraserRunnable(EraserRebuildDismissTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.eraserView.rebuildImage();
    }
}
