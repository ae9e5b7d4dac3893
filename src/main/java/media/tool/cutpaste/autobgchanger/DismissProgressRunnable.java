/*
 * Runnable that closes the progress dialog it was built with; the CropActivity it also holds is
 * not touched by run.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;

class DismissProgressRunnable implements Runnable {
    final CropActivity activity;
    final ProgressDialog progressDialog;

    DismissProgressRunnable(CropActivity cropActivity, ProgressDialog progressDialog) {
        this.activity = cropActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        this.progressDialog.dismiss();
    }
}
