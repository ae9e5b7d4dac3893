package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

class DialogDismissValueClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;
    final int valueA;
    final int valueB;

    DialogDismissValueClickListener(FeatherActivity feather, Dialog dialog, int a, int b) {
        this.activity = feather;
        this.dialog = dialog;
        this.valueA = a;
        this.valueB = b;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FeatherActivity activity = this.activity;
        int i = valueA;
        int i2 = valueB;
        // Applies the larger of the two values, e.g. 3 and 5 give applySize(5); a tie gives that
        // same value.
        if (i <= i2) {
            i = i2;
        }
        activity.applySize(i);
        // Cleared only after applySize returns, so applySize still sees the earlier allowHalfSize
        // value.
        this.activity.allowHalfSize = false;
    }
}
