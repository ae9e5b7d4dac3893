package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;

/**
 * The first-run dialog's OK goes straight to picking a photo, on which the eraser tutorial runs.
 */
class TutorialOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    TutorialOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.hasStoragePermission()) {
            activity.openGallery();
        }
    }
}
