/*
 * On click, plays the EditableView's hideAnimation on both its frame and content views and hides
 * its border.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.view.ViewGroup;

class HideBorderClickListener implements View.OnClickListener {
    final EditableView target;

    HideBorderClickListener(EditableView view) {
        this.target = view;
    }

    @Override
    public void onClick(View v) {
        final ViewGroup parent = (ViewGroup) target.getParent();
        // The listener gets the parent captured above and is set before either animation starts.
        target.hideAnimation.setAnimationListener(new HideAnimationListener(this, parent));
        target.frameView.startAnimation(target.hideAnimation);
        target.contentView.startAnimation(target.hideAnimation);
        target.setBorderVisibility(false);
    }
}
