/*
 * Hides the share screen's overlay layout, holding the activity directly rather than through a
 * listener.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final NewShareActivity activity;

    HideProgressRunnable(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayLayout.setVisibility(View.GONE);
    }
}
