/*
 * Builds a grid of font choices. Each time the view is created it refills the list with fourteen
 * asset file names, hands that list to a grid adapter and attaches a click listener that applies
 * the tapped font. The list is a field so the listener can look names up by grid position after
 * the view is built.
 */
package media.tool.cutpaste.autobgchanger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FontPickerFragment
extends Fragment {
    GridView gridView;
    ArrayList<String> fontNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131427411, viewGroup, false);
        // Cleared first so re-creating the view does not append a second copy of the names and
        // shift every position.
        this.fontNames.clear();
        this.fontNames.add("font1.ttf");
        this.fontNames.add("font2.ttf");
        this.fontNames.add("font3.ttf");
        this.fontNames.add("font4.ttf");
        this.fontNames.add("font5.ttf");
        this.fontNames.add("font6.ttf");
        this.fontNames.add("font7.ttf");
        this.fontNames.add("font8.ttf");
        this.fontNames.add("font9.TTF");
        this.fontNames.add("font10.ttf");
        this.fontNames.add("font11.ttf");
        this.fontNames.add("font12.ttf");
        this.fontNames.add("font13.ttf");
        this.fontNames.add("font14.ttf");
        // The adapter and the click listener share this one list, so position n in the grid is
        // fontNames.get(n).
        FontGridAdapter fontGridAdapter = new FontGridAdapter(this.requireContext(), this.fontNames);
        this.gridView = (GridView)view.findViewById(2131230947);
        this.gridView.setAdapter(fontGridAdapter);
        this.gridView.setOnItemClickListener(new FontItemClickListener(this));
        return view;
    }
}
