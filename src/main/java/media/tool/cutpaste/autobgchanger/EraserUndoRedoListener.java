package media.tool.cutpaste.autobgchanger;

/**
 * Follows the eraser view's edit history on the undo and redo buttons and their labels: each is
 * enabled, with its normal image and colour, only while there is a step to take.
 */
class EraserUndoRedoListener implements EraserView.UndoRedoListener {
    final EraserActivity activity;

    EraserUndoRedoListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void enableUndo(boolean enabled) {
        activity.updateButtonState(activity.primaryText, labelColor(enabled), activity.undoButton,
                enabled ? R.drawable.eraser_undo : R.drawable.eraser_undo_off, enabled);
    }

    @Override
    public void enableRedo(boolean enabled) {
        activity.updateButtonState(activity.secondaryText, labelColor(enabled), activity.redoButton,
                enabled ? R.drawable.eraser_redo : R.drawable.eraser_redo_off, enabled);
    }

    private int labelColor(boolean enabled) {
        return activity.getResources().getColor(enabled ? R.color.eraser_tool_normal : R.color.eraser_disabled);
    }
}
