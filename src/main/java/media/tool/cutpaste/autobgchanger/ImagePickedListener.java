/*
 * Forwards the Uri of a picked image to the background screen's asynchronous photo loader and
 * ignores the index.
 */
package media.tool.cutpaste.autobgchanger;

import android.net.Uri;

class ImagePickedListener implements ImageRecyclerAdapter.OnImageClickListener {
    final AddBackgroundActivity activity;

    ImagePickedListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int index, Uri uri) {
        activity.loadPhotoAsync(uri);
    }
}
