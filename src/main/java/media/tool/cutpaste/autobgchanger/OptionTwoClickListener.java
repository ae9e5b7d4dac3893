package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;

/* Save as JPG (white around the subject, the foreground mark at the bottom right), then share it. */
class OptionTwoClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;

    OptionTwoClickListener(FeatherActivity feather, Dialog dialog) {
        this.activity = feather;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.isEnabled = false;
        activity.isFirstRun = false;
        // saveJpgImage draws this image and recycles it after each save.
        if (activity.foregroundBitmap == null || activity.foregroundBitmap.isRecycled()) {
            activity.foregroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.feather_foreground);
        }
        activity.showSizeDialog();
    }
}
