package media.tool.cutpaste.autobgchanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.tool.cutpaste.ShareActivity;

/**
 * The header's save button: captures the canvas, writes it as a JPEG to DCIM/Background Changer
 * and opens ShareActivity on it (request 123). savedImageUri holds the plain file path.
 */
class OpenGalleryClickListener implements View.OnClickListener {
    final AddBackgroundActivity activity;

    OpenGalleryClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selection borders are not part of the picture.
        activity.clearBorderSelection();
        AddBackgroundActivity.sharedBitmap = activity.captureLayout(activity.canvasLayout);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background Changer");
        folder.mkdirs();
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AddBackgroundActivity.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        AddBackgroundActivity.savedImageUri = Uri.parse(file.getAbsolutePath());
        activity.startActivityForResult(new Intent(activity, ShareActivity.class), 123);
    }
}
