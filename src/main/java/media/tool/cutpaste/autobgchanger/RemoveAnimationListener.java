package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes the view off the canvas once its remove animation ends. The removal is posted: a child
 * can't leave its parent while the parent is drawing it.
 */
class RemoveAnimationListener implements Animation.AnimationListener {
    final AddBackgroundActivity activity;
    final View view;

    RemoveAnimationListener(AddBackgroundActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.canvasContainer.post(() -> activity.canvasContainer.removeView(view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
