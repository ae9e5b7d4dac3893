/*
 * Receives the color dialog's result: cancel does nothing, while OK passes the chosen color and
 * the value 1 to the activity's applyColor.
 */
package media.tool.cutpaste.autobgchanger;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpenClickListener owner;

    TextColorPickedListener(ColorPickerOpenClickListener parent) {
        this.owner = parent;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        this.owner.activity.applyColor(color, 1);
    }
}
