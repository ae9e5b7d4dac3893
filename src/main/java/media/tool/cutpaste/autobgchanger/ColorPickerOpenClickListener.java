/*
 * Opens an AmbilWarna color dialog that starts at the activity's currentColor and sends the picked
 * color to TextColorPickedListener.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenClickListener implements View.OnClickListener {
    final TextActivity activity;

    ColorPickerOpenClickListener(TextActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(this.activity, this.activity.currentColor, new TextColorPickedListener(this)).show();
    }
}
