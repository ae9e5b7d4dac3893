/*
 * Feeds an AbsListView one TextView per font asset name, each showing the same sample string in
 * its own typeface. typefaces is indexed like fontNames and filled lazily in getView. Its size is
 * fixed from fontNames in the constructor, so the list must not grow afterwards, or typefaces[i]
 * would run past the array.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One cell per font asset: a sample word drawn in that font.
 */
public class FontGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> fontNames;
    private final Typeface[] typefaces;

    public FontGridAdapter(Context context, List<String> fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        this.typefaces = new Typeface[fontNames.size()];
    }

    public int getCount() {
        return fontNames.size();
    }

    public Object getItem(int i) {
        return fontNames.get(i);
    }

    public long getItemId(int i) {
        // Ids are plain positions.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView cell = (TextView) view;
        // A new cell gets its fixed size, colour and text once. A recycled cell already has them,
        // so only the typeface changes per position.
        if (cell == null) {
            cell = new TextView(context);
            // Full column width and a height of 48 dp converted to pixels, so every row is the
            // same height whatever the font.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BitmapUtils.dpToPx(context, 48)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setText(R.string.text_font_sample);
        }
        // Each font is read from the assets once and kept for the rows that show it again.
        if (typefaces[i] == null) {
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fontNames.get(i));
        }
        cell.setTypeface(typefaces[i]);
        return cell;
    }
}
