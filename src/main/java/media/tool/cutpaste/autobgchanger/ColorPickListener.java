package media.tool.cutpaste.autobgchanger;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The picked colour becomes the background: the picture is cleared and the canvas, at its current
 * size, is filled with the colour. The picker opens on it next time.
 */
class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final AddBackgroundActivity activity;

    ColorPickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.pickerColor = color;
        activity.backgroundView.setImageDrawable(null);
        activity.canvasLayout.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
