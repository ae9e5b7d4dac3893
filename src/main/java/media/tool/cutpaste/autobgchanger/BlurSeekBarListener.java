/*
 * Reruns FeatherActivity's processing with the seek bar's value once the thumb is released, not on
 * each progress step.
 */
package media.tool.cutpaste.autobgchanger;

import android.widget.SeekBar;

class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FeatherActivity activity;

    BlurSeekBarListener(FeatherActivity feather) {
        this.activity = feather;
    }

    /**
     * Left empty, so dragging starts no processing; only the release does.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Always starts again from the eraser's cut-out, so blurs never add up.
        activity.runProcessing(EraserActivity.resultBitmap, seekBar.getProgress());
    }
}
