package media.tool.cutpaste.autobgchanger;

import android.net.Uri;

import java.util.List;

/**
 * Posted on the canvas in onCreate. isRandom is true when the screen was opened from the home
 * screen; otherwise the newest saved cut-out (uriList's first entry) is put on the background.
 */
class PostLayoutRunnable implements Runnable {
    final AddBackgroundActivity activity;
    final boolean isRandom;
    final List<Uri> uriList;

    PostLayoutRunnable(AddBackgroundActivity activity, boolean fromMain, List<Uri> files) {
        this.activity = activity;
        this.isRandom = fromMain;
        this.uriList = files;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomBackgroundRunnable(this));
    }
}
