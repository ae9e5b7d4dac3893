/*
 * Serves both the home button and the list dialog it opens. The button click builds that dialog
 * with this same object as its item listener, so one instance handles both steps.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import media.tool.cutpaste.MyCreation;

/**
 * Offers the saved photos (GalleryActivity) and My Creations (MyCreation).
 */
class OptionsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MainActivity activity;

    OptionsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Item order matters: index 0 is saved photos, and the dialog's which value picks the
        // screen below.
        new AlertDialog.Builder(activity).setItems(new String[]{activity.getString(R.string.home_saved_photos), activity.getString(R.string.home_my_creations)}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 opens MyCreation.
        activity.startActivity(new Intent(activity, which == 0 ? GalleryActivity.class : MyCreation.class));
    }
}
