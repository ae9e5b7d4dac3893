/*
 * Finishes the eraser activity whenever the dialog button it is attached to is clicked, whatever
 * button index arrives.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;

class FinishDialogListener
implements DialogInterface.OnClickListener {
    final EraserActivity activity;

    FinishDialogListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.finish();
    }
}
