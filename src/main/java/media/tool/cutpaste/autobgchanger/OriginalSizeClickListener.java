package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

class OriginalSizeClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;
    final int valueA;
    final int valueB;

    OriginalSizeClickListener(FeatherActivity feather, Dialog dialog, int a, int b) {
        this.activity = feather;
        this.dialog = dialog;
        this.valueA = a;
        this.valueB = b;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Applies the larger of the two values, like the other size buttons.
        activity.applySize(valueA > valueB ? valueA : valueB);
        this.activity.allowOriginalSize = false;
    }
}
