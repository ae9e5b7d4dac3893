/*
 * Maps the seek bar to the eraser brush radius and redraws the eraser view on every change.
 */
package media.tool.cutpaste.autobgchanger;

import android.widget.SeekBar;

class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EraserActivity activity;

    RadiusSeekListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made before the eraser view exists are ignored.
        if (activity.eraserView != null) {
            // Offset by 2, so progress 0 still gives radius 2 and progress 30 gives 32.
            activity.eraserView.setRadius(progress + 2);
            activity.eraserView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
