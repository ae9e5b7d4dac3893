/*
 * Closes the dialog it was given when tapped, passes the larger of its fixed width and height to
 * FeatherActivity.applySize, then clears allowQuarterSize on the activity.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.view.View;

class SocialSizeClickListener implements View.OnClickListener {
    final FeatherActivity activity;
    final Dialog dialog;
    final int width;
    final int height;

    SocialSizeClickListener(FeatherActivity activity, Dialog dialog, int width, int height) {
        this.activity = activity;
        this.dialog = dialog;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Applies the larger of the two sides, e.g. 3 and 5 give applySize(5).
        activity.applySize(Math.max(width, height));
        // Cleared only after applySize returns, so during that call the flag still holds its
        // earlier value.
        this.activity.allowQuarterSize = false;
    }
}
