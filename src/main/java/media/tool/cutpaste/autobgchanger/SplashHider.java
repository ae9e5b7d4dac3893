/*
 * Delayed task that hides the CropActivity splash layout, setting it to GONE so it takes no space.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class SplashHider implements Runnable {
    final CropActivity activity;

    SplashHider(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void run() {
        this.activity.splashLayout.setVisibility(View.GONE);
    }
}
