package media.tool.cutpaste.autobgchanger;

/**
 * Rebuilds the erase view's image; it is queued on the UI thread by EraserDelayDismissTask2.
 */
class EraserRefreshRunnable implements Runnable {
    final EraserDelayDismissTask2 owner;

    EraserRefreshRunnable(EraserDelayDismissTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.eraserView.rebuildImage();
    }
}
