/*
 * Finishes the given CropActivity as soon as the dialog this listener is attached to is dismissed,
 * whatever closed it.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final CropActivity activity;

    FinishOnDismissListener(CropActivity cropActivity) {
        activity = cropActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
