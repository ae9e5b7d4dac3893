/*
 * Holds the HideBorderClickListener whose target view is removed and the parent it is removed
 * from; only the end callback acts.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes the text overlay from its parent once its hide animation has played.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final HideBorderClickListener owner;
    final ViewGroup parent;

    HideAnimationListener(HideBorderClickListener owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing at the end rather than at the start lets the animation play while the view is
        // still attached. The owner's target field is read at that moment.
        parent.removeView(owner.target);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
