package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ProcessingDismissListener implements DialogInterface.OnDismissListener {
    final FeatherActivity activity;

    ProcessingDismissListener(FeatherActivity feather) {
        this.activity = feather;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A failed save leaves nothing to go on with; a toast says so.
        if (!activity.isSaved) {
            Toast.makeText(activity, R.string.save_error, Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.isFirstRun) {
            // AddBackgroundActivity puts the newest saved PNG on a background when not started from main.
            activity.startActivityForResult(new Intent(activity, AddBackgroundActivity.class), 111);
        } else {
            Intent intent = new Intent(activity, NewShareActivity.class);
            intent.putExtra("path", activity.filePath);
            activity.startActivityForResult(intent, 111);
        }
    }
}
