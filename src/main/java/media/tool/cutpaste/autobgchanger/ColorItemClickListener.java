/*
 * Turns a tap on a color cell into a solid-color background on TextActivity, using the color the
 * adapter returns for that position.
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final TextActivity activity;
    final ColorGridAdapter adapter;

    ColorItemClickListener(TextActivity parent, ColorGridAdapter colorGridAdapter) {
        this.activity = parent;
        this.adapter = colorGridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.backgroundMode = "0";
        this.activity.backgroundColor = (Integer) adapter.getItem(position);
        // The bitmap is cleared first because an image drawn by the ImageView would cover its
        // background color.
        this.activity.backgroundImageView.setImageBitmap(null);
        this.activity.backgroundImageView.setBackgroundColor(this.activity.backgroundColor);
        this.activity.backgroundImageView.setVisibility(View.VISIBLE);
    }
}
