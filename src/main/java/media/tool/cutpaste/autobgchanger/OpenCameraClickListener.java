package media.tool.cutpaste.autobgchanger;

import android.view.View;

/**
 * The header's back button (btn_back): leaves the composer.
 */
class OpenCameraClickListener implements View.OnClickListener {
    final AddBackgroundActivity activity;

    OpenCameraClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
