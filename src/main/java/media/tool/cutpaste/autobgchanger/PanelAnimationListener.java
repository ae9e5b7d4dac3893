/*
 * Animation callback for the bottom panel; only the end event acts, while start and repeat do
 * nothing.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the bottom panel once it has slid out.
 */
class PanelAnimationListener implements Animation.AnimationListener {
    final AddBackgroundActivity activity;

    PanelAnimationListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, so once hidden the panel no longer takes layout space.
        activity.bottomPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
