/*
 * Dialog button handler that dismisses the dialog and then finishes the CropActivity it was built
 * with; CropActivity uses it for the warning shown when decoding fails.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class CloseActivityClickListener implements DialogInterface.OnClickListener {
    final CropActivity activity;

    CloseActivityClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        this.activity.finish();
    }
}
