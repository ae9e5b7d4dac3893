/*
 * Fills a one-slot result array with the cut-out, blurred by composeWithMask unless the radius is
 * 0, then closes the progress dialog.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class BackgroundSaveRunnable implements Runnable {
    final FeatherActivity activity;
    /**
     * A one-element array shared with the caller, who reads slot 0 after run; slot 0 may hold
     * null.
     */
    final Bitmap[] resultBitmap;
    final Bitmap origBitmap;
    final int blurRadius;
    final ProgressDialog progressDialog;

    BackgroundSaveRunnable(FeatherActivity feather, Bitmap[] result, Bitmap orig, int radius, ProgressDialog dialog) {
        this.activity = feather;
        this.resultBitmap = result;
        this.origBitmap = orig;
        this.blurRadius = radius;
        this.progressDialog = dialog;
    }

    @Override
    public void run() {
        // A radius of 0 shows the cut-out unblurred; composeWithMask gives null when it fails.
        resultBitmap[0] = blurRadius == 0 ? origBitmap : activity.composeWithMask(origBitmap, blurRadius);
        // Dismissal comes only after slot 0 is written, so the dialog closes with the result
        // already in place.
        progressDialog.dismiss();
    }
}
