/*
 * Hides the share screen's overlay layout, reaching the activity through the ad listener that
 * posts this after an ad error.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class HideAdRunnable implements Runnable {
    final NewShareAdListener owner;

    HideAdRunnable(NewShareAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.overlayLayout.setVisibility(View.GONE);
    }
}
