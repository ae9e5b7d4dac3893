/*
 * Decodes an image from a Uri into the first slot of a shared bitmap array, sized against the
 * activity's canvas width, then dismisses the progress dialog.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

class BackgroundLoader implements Runnable {
    final AddBackgroundActivity activity;
    final Bitmap[] bitmaps;
    final Uri uri;
    final ProgressDialog progressDialog;

    BackgroundLoader(AddBackgroundActivity activity, Bitmap[] bitmaps, Uri uri, ProgressDialog progressDialog) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.uri = uri;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            bitmaps[0] = BitmapUtils.decodeBitmap(uri, activity, activity.canvasWidth);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> Toast.makeText(activity, activity.getResources().getString(2131624037), Toast.LENGTH_SHORT).show());
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }
}
