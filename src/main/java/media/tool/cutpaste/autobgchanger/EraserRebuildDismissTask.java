/*
 * Posts a RebuildEraserRunnable to the UI thread, waits 500 ms so the progress dialog stays
 * visible, then dismisses it.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;

class EraserRebuildDismissTask implements Runnable {
    final EraserActivity activity;
    final ProgressDialog progressDialog;

    EraserRebuildDismissTask(EraserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new RebuildEraserRunnable(this));
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not the sleep throws, so the dialog closes in both cases.
        progressDialog.dismiss();
    }
}
