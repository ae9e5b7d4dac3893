/*
 * Runs when the progress dialog closes and reads a one-element array, which lets other code fill
 * in the result after this listener is built.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class SaveResultDismissListener implements DialogInterface.OnDismissListener {
    final FeatherActivity activity;
    final Bitmap[] resultBitmap;

    SaveResultDismissListener(FeatherActivity feather, Bitmap[] result) {
        this.activity = feather;
        this.resultBitmap = result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A failed blur keeps the cut-out shown before.
        if (resultBitmap[0] != null) {
            // Stored in the static cutoutBitmap so any code reading it sees the new image, then
            // shown.
            FeatherActivity.cutoutBitmap = resultBitmap[0];
            activity.previewView.setImageBitmap(resultBitmap[0]);
        }
    }
}
