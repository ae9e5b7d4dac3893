/*
 * Runnable posted by ShareActivity five seconds after onCreate; it hides that activity's banner
 * layout.
 */
package media.tool.cutpaste;

import android.view.View;

class HideLayoutTask implements Runnable {
    final ShareActivity activity;

    HideLayoutTask(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void run() {
        this.activity.bannerLayout.setVisibility(View.GONE);
    }
}
