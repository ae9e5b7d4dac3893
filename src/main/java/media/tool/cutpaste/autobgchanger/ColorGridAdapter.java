/*
 * Fills a grid of color swatches from an array of color strings. Each cell inflates color_item
 * once, keeps its swatch ImageView in a ViewHolder stored as the view's tag, and paints it with
 * the parsed color.
 */
package media.tool.cutpaste.autobgchanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ColorGridAdapter extends BaseAdapter {
    private Context context;
    private final String[] colors;

    public class ViewHolder {
        ImageView swatch;
    }

    public ColorGridAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public int getCount() {
        return this.colors.length;
    }

    public Object getItem(int i) {
        // Color.parseColor turns a string such as "#FF0000" into a packed ARGB int, which is boxed
        // so ColorItemClickListener can cast it back to Integer.
        return Integer.valueOf(Color.parseColor(this.colors[i]));
    }

    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled cell, so a new one is inflated; a recycled cell
        // reuses its tagged holder and skips findViewById.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.color_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.swatch = (ImageView) view.findViewById(R.id.swatch);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.swatch.setBackgroundColor(Color.parseColor(this.colors[i]));
        return view;
    }
}
