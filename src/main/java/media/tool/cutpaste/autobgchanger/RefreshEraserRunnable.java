/*
 * Asks the eraser view to refresh its image; EraserDelayDismissTask posts it to the UI thread.
 */
package media.tool.cutpaste.autobgchanger;

class RefreshEraserRunnable implements Runnable {
    final EraserDelayDismissTask owner;

    RefreshEraserRunnable(EraserDelayDismissTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.eraserView.refreshImage();
    }
}
