/*
 * Resets the background screen's editing state whenever the view it is attached to is touched:
 * clears any border selection, hides the confirm and cancel buttons and the adjust panel, and
 * forgets the selected and last touched views.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.MotionEvent;
import android.view.View;

class AddBackgroundTouchListener implements View.OnTouchListener {
    final AddBackgroundActivity activity;

    AddBackgroundTouchListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.clearBorderSelection();
        activity.confirmButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.hideAdjustPanel();
        activity.lastTouchedView = null;
        activity.selectedView = null;
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
