package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

/* Save as PNG, then go on to put it on new backgrounds (isFirstRun stays true). */
class OptionThreeClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;

    OptionThreeClickListener(FeatherActivity feather, Dialog dialog) {
        this.activity = feather;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.isEnabled = true;
        activity.showSizeDialog();
    }
}
