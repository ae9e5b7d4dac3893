/*
 * Applies the font whose file name sits at the tapped grid position in the fragment's list,
 * logging that name first.
 */
package media.tool.cutpaste.autobgchanger;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener
implements AdapterView.OnItemClickListener {
    final FontPickerFragment fragment;

    FontItemClickListener(FontPickerFragment fontPickerFragment) {
        this.fragment = fontPickerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes fontNames directly, so the list must be in the same order as the grid
        // adapter's items.
        Log.e("onItemClick: f", "==" + this.fragment.fontNames.get(position));
        FontLoader.applyFont(this.fragment.fontNames.get(position));
    }
}
