package media.tool.cutpaste.autobgchanger;

/**
 * The eraser view's action listener once the tutorial has been seen. A finished edit then needs
 * nothing more from the activity: the undo and redo buttons follow EraserUndoRedoListener.
 */
class EraserActionListener implements EraserView.ActionListener {
    final EraserActivity activity;

    EraserActionListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionCompleted(int mode) {
    }
}
