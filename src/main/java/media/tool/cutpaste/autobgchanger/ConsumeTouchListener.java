/*
 * Swallows every touch on the view it is attached to.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final AddBackgroundActivity activity;

    ConsumeTouchListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, so none reaches the view's own handling.
        return true;
    }
}
