/*
 * When an animation ends, hides the eraser screen's tutorial overlay and, if the activity still
 * needs the tutorial, swaps the intro layout for the auto hint. It then enables the auto button
 * and plays the shared tutorial animation on the hint and on the auto layout. Start and repeat do
 * nothing.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.animation.Animation;

class EraserAnimationListener
implements Animation.AnimationListener {
    final EraserActivity activity;

    EraserAnimationListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, so the overlay keeps its layout space.
        this.activity.tutorialOverlay.setVisibility(View.INVISIBLE);
        // needTutorial is read when the animation finishes, so its value at that moment decides
        // whether the hint step runs.
        if (this.activity.needTutorial) {
            this.activity.tutorialIntroLayout.setVisibility(View.GONE);
            this.activity.tutorialIntroLayout.clearAnimation();
            this.activity.autoHintLayout.setVisibility(View.VISIBLE);
            this.activity.autoHintLayout.startAnimation(this.activity.tutorialAnimation);
            this.activity.autoButton.setEnabled(true);
            this.activity.autoLayout.startAnimation(this.activity.tutorialAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
