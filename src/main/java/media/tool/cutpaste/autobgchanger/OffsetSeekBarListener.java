package media.tool.cutpaste.autobgchanger;

import android.widget.SeekBar;

/**
 * Serves the three offset seek bars. Progress is the brush offset plus 150, so progress 225 puts
 * the brush 75 px from the finger.
 */
class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EraserActivity activity;

    OffsetSeekBarListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.eraserView != null) {
            activity.eraserView.setOffset(progress - 150);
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
