/*
 * Lists saved images from one external-storage folder in a grid, or shows an empty view when none
 * qualify. The path list and the selected index are static, and CreationItemClickListener reads
 * them directly.
 */
package media.tool.cutpaste;

import adapters.CreationAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import media.tool.cutpaste.splashexit.activity.BaseActivity;

public class MyCreation extends BaseActivity {

    public static int selectedIndex;
    public static GridView gridView;
    public static TextView emptyView;
    public static ArrayList<String> creationPaths = new ArrayList<>();

    CreationAdapter adapter;
    private ImageView btn_back;

    /**
     * Visits entries from last to first: with 3 entries, i2 takes 2, 1, 0. Files of 1024 bytes or
     * less are skipped; others are kept when the path contains .jpg, .png or .jpeg anywhere,
     * case-sensitive. A null listing leaves both views as they are.
     */
    private void loadImages(File foldRoot) {
        File[] arr = foldRoot.listFiles();
        if (arr != null) {
            int i = arr.length;
            while (true) {
                int i2 = i - 1;
                if (i <= 0) {
                    break;
                }
                String file = arr[i2].toString();
                File f = new File(file);
                Log.d(f.length() + "", f.length() + "");
                if (f.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                    creationPaths.add(file);
                }
                System.out.println(file);
                i = i2;
            }
            if (creationPaths.size() == 0) {
                Log.e("size", creationPaths.size() + "");
                emptyView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        loadNativeBannerAd((LinearLayout) findViewById(R.id.banner_container));
        emptyView = (TextView) findViewById(R.id.empty_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new CreationAdapter(this, creationPaths);
        // Cleared each time because the static list outlives the activity, so reopening the screen
        // does not duplicate entries; emptyView and gridView must be set before loadImages, which
        // may toggle them.
        creationPaths.clear();
        // Reads the Background Changer folder under DCIM on the external storage root.
        loadImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Background Changer/"));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CreationItemClickListener(this));
        btn_back = (ImageView) findViewById(R.id.img_back);
        btn_back.setOnClickListener(new BackClickListener(this));
    }
}
