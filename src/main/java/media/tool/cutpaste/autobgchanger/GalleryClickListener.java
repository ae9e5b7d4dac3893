/*
 * Opens the gallery only when MainActivity reports storage permission; otherwise the click goes no
 * further than that check.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    GalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hasStoragePermission()) {
            activity.openGallery();
        }
    }
}
