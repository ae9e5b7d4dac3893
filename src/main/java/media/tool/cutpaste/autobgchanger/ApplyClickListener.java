/*
 * Click handler that forwards a tap to CropActivity.processImage, which crops, saves and opens the
 * eraser.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final CropActivity activity;

    ApplyClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    public void onClick(View view) {
        this.activity.processImage();
    }
}
