/*
 * When a grid item in MyCreation is clicked, opens a dialog that fills the display and shows the
 * tapped creation image.
 */
package media.tool.cutpaste;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

class CreationItemClickListener implements AdapterView.OnItemClickListener {
    final MyCreation creation;

    CreationItemClickListener(MyCreation creation) {
        this.creation = creation;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        this.creation.adapter.getItemId(position);
        // Stored in the shared static index, which the image lookup below then reads back from
        // creationPaths.
        MyCreation.selectedIndex = position;
        Dialog dialog = new Dialog(this.creation, android.R.style.Theme_Translucent);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.creation.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        double height = displaymetrics.heightPixels;
        double width = displaymetrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_show_image);
        // A scale of 1.0 sizes the window to the whole display; for example, 1080 by 1920 pixels
        // stays 1080 by 1920.
        dialog.getWindow().setLayout((int) (1.0d * width), (int) (1.0d * height));
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.img)).setImageURI(Uri.parse((String) MyCreation.creationPaths.get(MyCreation.selectedIndex)));
        dialog.show();
    }
}
