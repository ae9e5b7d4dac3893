package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Runs on the UI thread when ImageLoadTask closes the loading dialog: builds the editing view, or
 * leaves the screen when the picture could not be read.
 */
class LoadDismissListener implements DialogInterface.OnDismissListener {
    final EraserActivity activity;

    LoadDismissListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.imageLoaded) {
            activity.setupEraserView();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.load_error), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
