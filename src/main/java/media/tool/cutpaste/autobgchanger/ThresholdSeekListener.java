/*
 * Sets the eraser's threshold from the seek bar only when the user lets go, then reapplies it.
 */
package media.tool.cutpaste.autobgchanger;

import android.widget.SeekBar;

class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EraserActivity activity;

    ThresholdSeekListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.eraserView != null) {
            // Offset by 10, so progress 0 gives 10 and progress 50 gives 60. Applying on release
            // means applyThreshold runs once per drag, not at every step.
            activity.eraserView.setThreshold(seekBar.getProgress() + 10);
            activity.eraserView.applyThreshold();
        }
    }
}
