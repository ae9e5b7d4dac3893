/*
 * When ShareActivity's preview is tapped, opens the saved result image in a dialog that fills the
 * display; the dialog is built the same way as the one for a creation grid item click.
 */
package media.tool.cutpaste;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import media.tool.cutpaste.autobgchanger.AddBackgroundActivity;

class SharePreviewClickListener implements View.OnClickListener {
    final ShareActivity activity;

    SharePreviewClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        double height = displaymetrics.heightPixels;
        double width = displaymetrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_show_image);
        // Width and height are scaled by 1.0, so the window matches the display; for example, 720
        // by 1280 pixels stays 720 by 1280.
        dialog.getWindow().setLayout((int) (1.0d * width), (int) (1.0d * height));
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.img)).setImageURI(AddBackgroundActivity.savedImageUri);
        dialog.show();
    }
}
