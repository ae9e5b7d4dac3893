/*
 * Lists the JPEG images in a Background Changer folder under the public DCIM directory, newest
 * first, in a grid. loadImageUris builds the list, and onCreate hands it to a UriArrayAdapter and
 * a ShareItemClickListener. onActivityResult closes the screen when request 111 returns with
 * NewShareActivity's finish flag set.
 */
package media.tool.cutpaste.autobgchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import media.tool.cutpaste.BackClickListener;

public class GalleryActivity extends Activity {
    RelativeLayout rootLayout;

    /**
     * Returns an empty list when the folder is missing, cannot be listed or holds no matches.
     */
    private List<Uri> loadImageUris(String str) {
        // Keyed by last-modified time, zero-padded so keys sort as numbers, then the path, so two
        // files with the same time are both kept.
        HashMap hashMap = new HashMap();
        // Subfolder of the given directory; the leading slash in the child name still resolves
        // inside it.
        File file = new File(str, "/Background Changer");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    String absolutePath = file2.getAbsolutePath();
                    // Keeps only files whose path ends in jpeg, jpg or their all-upper-case forms;
                    // mixed case such as Jpg is skipped, and no dot is required before the suffix.
                    if (!file2.isDirectory() && (absolutePath.endsWith("jpeg") || absolutePath.endsWith("JPEG") || absolutePath.endsWith("jpg") || absolutePath.endsWith("JPG"))) {
                        hashMap.put(String.format("%019d%s", file2.lastModified(), absolutePath), Uri.fromFile(file2));
                    }
                }
            }
        }
        if (hashMap.size() == 0) {
            return new ArrayList();
        }

        ArrayList arrayList = new ArrayList(hashMap.keySet());
        // Ascending order on the padded keys is oldest first: times 5 and 12 give keys starting
        // 000...005 and 000...012, which sort in that order.
        Collections.sort(arrayList);
        int size = arrayList.size();
        ArrayList arrayList2 = new ArrayList();
        // Walks the sorted keys from the last down to index 0, so the returned list is newest
        // first.
        while (true) {
            int i = size - 1;
            if (i < 0) {
                return arrayList2;
            }
            arrayList2.add((Uri) hashMap.get(arrayList.get(i)));
            size = i;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && NewShareActivity.shouldFinishParent) {
            setResult(RESULT_OK);
            finish();
        }
    }




    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gallery_background);
        rootLayout = (RelativeLayout) findViewById(R.id.root);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Eras_Demi_ITC.ttf");
        ((TextView) findViewById(R.id.header_text)).setTypeface(typeface);
        ((TextView) findViewById(R.id.path)).setTypeface(typeface, 1);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        List<Uri> loadImageUris = loadImageUris(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString());
        // The path label is hidden once any image has been found.
        if (loadImageUris.size() > 0) {
            findViewById(R.id.path).setVisibility(View.GONE);
        }
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        UriArrayAdapter arrayAdapter = new UriArrayAdapter(this, loadImageUris);
        gridView.setAdapter(arrayAdapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this, arrayAdapter));
    }
}
