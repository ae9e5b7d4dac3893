/*
 * Handles one save-format button: it closes the choice dialog, sets two FeatherActivity flags and
 * opens the size dialog.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

/* Save as PNG (transparent around the subject), then share it. */
class OptionOneClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;

    OptionOneClickListener(FeatherActivity feather, Dialog dialog) {
        this.activity = feather;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.isEnabled = true;
        // With isFirstRun false, ProcessingDismissListener opens NewShareActivity after the save
        // instead of AddBackgroundActivity.
        activity.isFirstRun = false;
        activity.showSizeDialog();
    }
}
