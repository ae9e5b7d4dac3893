/*
 * Dialog button callback that starts the runtime storage permission request; the answer reaches
 * MainActivity's onRequestPermissionsResult under code 922.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

/**
 * The rationale dialog's positive button asks for the storage permission (request 922).
 */
class RequestPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RequestPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * TargetApi tells lint this method targets API 23, where Activity.requestPermissions was
     * added.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 922);
    }
}
