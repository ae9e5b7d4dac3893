/*
 * Closes the tutorial for good: records that it is no longer needed, dismisses its dialog and
 * finishes the eraser activity.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class TutorialDismissListener implements View.OnClickListener {
    final TutorialTouchCallback owner;
    final Dialog dialog;

    TutorialDismissListener(TutorialTouchCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = owner.activity.prefs.edit();
        editor.putBoolean("needForTut", false);
        // commit writes synchronously, so the flag is stored before the activity finishes.
        editor.commit();
        // The dialog is closed before finish so it does not outlive its activity.
        dialog.dismiss();
        owner.activity.finish();
    }
}
