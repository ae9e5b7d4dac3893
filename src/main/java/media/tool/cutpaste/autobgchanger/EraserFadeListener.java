/*
 * Shows the tutorial overlay as soon as the animation starts and removes the bottom panel from
 * layout when it ends; repeats are ignored.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.animation.Animation;

class EraserFadeListener
implements Animation.AnimationListener {
    final EraserActivity activity;

    EraserFadeListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also gives up the panel's layout space.
        this.activity.bottomPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.tutorialOverlay.setVisibility(View.VISIBLE);
    }
}
