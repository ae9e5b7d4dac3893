/*
 * Opens the share screen for the tapped gallery item. It sends the URI's path as the path extra,
 * marks shareOnly, and starts the screen for a result under request 111, so the result comes back
 * to the gallery activity.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener
implements AdapterView.OnItemClickListener {
    final GalleryActivity activity;
    final UriArrayAdapter adapter;

    ShareItemClickListener(GalleryActivity galleryActivity, UriArrayAdapter uriArrayAdapter) {
        this.activity = galleryActivity;
        this.adapter = uriArrayAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Uri uri = this.adapter.getItem(n);
        Intent intent = new Intent(this.activity, NewShareActivity.class);
        intent.putExtra("path", uri.getPath());
        intent.putExtra("shareOnly", true);
        this.activity.startActivityForResult(intent, 111);
    }
}
