/*
 * Applies the font named at the clicked position of the fragment's font list, without logging; the
 * position indexes fontNames directly.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.widget.AdapterView;

class FontSelectClickListener
implements AdapterView.OnItemClickListener {
    final FontPickerFragment fragment;

    FontSelectClickListener(FontPickerFragment fontListFragment) {
        this.fragment = fontListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        FontLoader.applyFont(this.fragment.fontNames.get(n));
    }
}
