package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Reads EraserActivity.imageUri off the UI thread. The picture, at most as large as the screen,
 * becomes originalBitmap and sets bitmapWidth and bitmapHeight; sourceBitmap is the same picture
 * with a transparent margin of 42 dp around it, fitted into the drawing area, which is what the
 * eraser view edits. imageLoaded turns true only when all of that is ready; the dialog is
 * dismissed either way, and LoadDismissListener goes on from there.
 */
class ImageLoadTask implements Runnable {
    final EraserActivity activity;
    final ProgressDialog progressDialog;

    ImageLoadTask(EraserActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            Bitmap original = BitmapUtils.decodeBitmap(EraserActivity.imageUri, activity,
                    Math.max(activity.viewWidth, activity.viewHeight));
            if (original != null) {
                int margin = BitmapUtils.dpToPx(activity, 42);
                EraserActivity.bitmapWidth = original.getWidth();
                EraserActivity.bitmapHeight = original.getHeight();
                Bitmap padded = Bitmap.createBitmap(original.getWidth() + margin + margin,
                        original.getHeight() + margin + margin, Bitmap.Config.ARGB_8888);
                new Canvas(padded).drawBitmap(original, margin, margin, null);
                activity.originalBitmap = original;
                activity.sourceBitmap = BitmapUtils.resizeBitmap(padded, activity.viewWidth, activity.viewHeight);
                activity.imageLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }
}
