package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import media.tool.cutpaste.R;

/**
 * Shows the creation files of MyCreation in its grid, one square thumbnail per path, in the order
 * of the list it is given (CreationItemClickListener indexes that same list by position).
 */
public class CreationAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.creation_item, parent, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.creation_image);
        Glide.with(this.context).load(new File(this.paths.get(position))).centerCrop().into(image);
        return view;
    }
}
