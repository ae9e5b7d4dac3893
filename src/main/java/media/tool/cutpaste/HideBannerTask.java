/*
 * Runnable posted by AdLoadListener on an ad error; it hides the banner layout of that listener's
 * ShareActivity.
 */
package media.tool.cutpaste;

import android.view.View;

class HideBannerTask implements Runnable {
    final AdLoadListener listener;

    HideBannerTask(AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
    }

    @Override
    public void run() {
        this.listener.activity.bannerLayout.setVisibility(View.GONE);
    }
}
