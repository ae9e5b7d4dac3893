package media.tool.cutpaste.autobgchanger;

/**
 * The eraser view's action listener while the tutorial runs: each finished edit hands the mode of
 * the tool used to the UI thread, where TutorialNextToolRunnable moves the tutorial on.
 */
class TutorialActionListener implements EraserView.ActionListener {
    final EraserActivity activity;

    TutorialActionListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionCompleted(int mode) {
        activity.postUiAction(mode);
    }
}
