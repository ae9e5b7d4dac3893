/*
 * Size-dialog button that closes the dialog, passes one size to FeatherActivity.applySize, then
 * turns allowOriginalSize off.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

class OriginalSizeClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;
    final int width;
    final int height;

    OriginalSizeClickListener(FeatherActivity activity, Dialog dialog, int width, int height) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Applies the larger of the two values, like the other size buttons.
        activity.applySize(Math.max(width, height));
        // Cleared only after applySize returns, so applySize still sees the earlier flag value;
        // e.g. width 3000 and height 2000 apply 3000.
        this.activity.allowOriginalSize = false;
    }
}
