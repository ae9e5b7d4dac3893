package media.tool.cutpaste.autobgchanger;

import android.view.animation.Animation;

class EraserAnimationListener
implements Animation.AnimationListener {
    final EraserActivity activity;

    EraserAnimationListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 4 is INVISIBLE, so the overlay keeps its layout space. 8 below is GONE.
        this.activity.tutorialOverlay.setVisibility(4);
        // The tool hint and the brush button are only set up while the tutorial is still needed.
        if (this.activity.needTutorial) {
            this.activity.introLayout.setVisibility(8);
            this.activity.introLayout.clearAnimation();
            this.activity.firstToolHint.setVisibility(0);
            this.activity.firstToolHint.startAnimation(this.activity.toolAnimation);
            this.activity.brushToolButton.setEnabled(true);
            this.activity.brushToolLayout.startAnimation(this.activity.toolAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
