/*
 * Refreshes the eraser view's image on the UI thread, keeps the progress dialog up for half a
 * second, then dismisses it.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;

class EraserDelayDismissTask implements Runnable {
    final EraserActivity activity;
    final ProgressDialog progressDialog;

    EraserDelayDismissTask(EraserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new RefreshEraserRunnable(this));
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the dialog is dismissed even if the sleep is interrupted.
        progressDialog.dismiss();
    }
}
