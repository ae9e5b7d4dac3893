/*
 * Grid click handler that takes the color at the tapped position from ColorGridAdapter and passes
 * it to TextActivity.applyColor with the constant 2. The adapter item must be an Integer, or the
 * cast throws.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.widget.AdapterView;

class TextItemClickListener implements AdapterView.OnItemClickListener {
    final ColorGridAdapter colorAdapter;
    final TextActivity activity;

    TextItemClickListener(TextActivity activity, ColorGridAdapter colorGridAdapter) {
        this.activity = activity;
        this.colorAdapter = colorGridAdapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.applyColor((Integer) (this.colorAdapter.getItem(i)), 2);
    }
}
