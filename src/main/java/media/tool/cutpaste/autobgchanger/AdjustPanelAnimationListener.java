/*
 * The start and repeat callbacks do nothing; only the end of the animation changes the panel.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the adjust panel once it has slid out.
 */
class AdjustPanelAnimationListener implements Animation.AnimationListener {
    final AddBackgroundActivity activity;

    AdjustPanelAnimationListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the panel stops taking layout space once the slide has
        // finished.
        activity.adjustPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
