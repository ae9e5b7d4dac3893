package media.tool.cutpaste.autobgchanger;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final MainActivity activity;

    CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The capture is written to a file in DCIM, so it needs the storage permission; onResume
     * asks for it while it is missing.
     */
    @Override
    public void onClick(View view) {
        if (activity.hasStoragePermission()) {
            activity.openCamera();
        }
    }
}
