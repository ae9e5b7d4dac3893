package media.tool.cutpaste.autobgchanger;

/**
 * Posted by onCreate one second ahead; loads the picture the activity was started with.
 */
class DelayedLoadRunnable implements Runnable {
    final EraserActivity activity;

    DelayedLoadRunnable(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadImage(activity.getIntent().getData());
    }
}
