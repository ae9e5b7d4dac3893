package media.tool.cutpaste.autobgchanger;

import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class SaveImageTask implements Runnable {
    final FeatherActivity activity;
    final int option;
    final ProgressDialog progressDialog;

    SaveImageTask(FeatherActivity feather, int optionValue, ProgressDialog dialog) {
        this.activity = feather;
        this.option = optionValue;
        this.progressDialog = dialog;
    }

    @Override
    public void run() {
        try {
            // File(parent, child) joins the two parts, so the leading slash still places the
            // folder under DCIM.
            File output = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background Changer");
            // If the folder neither exists nor can be made, nothing is saved: a log line is
            // written and the dialog is dismissed below, as after an exception.
            if (output.exists() || output.mkdirs()) {
                String fileName = "Photo_" + System.currentTimeMillis();
                // isEnabled selects both the extension and the save path: PNG via
                // savePngImage, otherwise JPG via saveJpgImage. The name is
                // "Photo_<millis>".
                String pngFileName = this.activity.isEnabled ? fileName + ".png" : fileName + ".jpg";
                // Stored on the activity before saving, so the activity can read the path of the
                // file being written.
                this.activity.filePath = output.getPath() + File.separator + pngFileName;
                File out = new File(this.activity.filePath);
                if (this.activity.isEnabled) {
                    this.activity.savePngImage(out, option);
                    progressDialog.dismiss();
                } else {
                    this.activity.saveJpgImage(out, option);
                    progressDialog.dismiss();
                }
                Thread.sleep(1000L);
                this.progressDialog.dismiss();
                return;
            }
            Log.d("", "Can't create directory to save image.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressDialog.dismiss();
    }
}
