package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Leaves the tutorial from the back dialog: like finishing it, it is marked as seen and the screen
 * closes.
 */
class TutorialExitClickListener implements DialogInterface.OnClickListener {
    final EraserActivity activity;

    TutorialExitClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("needForTut", false);
        editor.commit();
        activity.finish();
    }
}
