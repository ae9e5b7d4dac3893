/*
 * Adapts a list of image URIs for an adapter view. It reuses each recycled row's holder through
 * the view tag and loads the URI's string form through Glide into the holder's image.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class UriArrayAdapter
extends ArrayAdapter<Uri> {
    Context context;

    public UriArrayAdapter(Context context, List<Uri> list) {
        // Resource 0 is passed because getView inflates its own layout, so ArrayAdapter's default
        // row creation is not used.
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        UriViewHolder uriViewHolder;
        if (view == null) {
            // Inflating with a null parent drops the root's layout parameters from XML.
            view = LayoutInflater.from(this.getContext()).inflate(2131427442, null);
            uriViewHolder = new UriViewHolder(view);
            view.setTag(uriViewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so the view lookups are not
            // repeated.
            uriViewHolder = (UriViewHolder)view.getTag();
        }
        RequestBuilder<Drawable> request = Glide.with(this.context).load(this.getItem(n).toString());
        request.thumbnail(0.1f);
        request.dontAnimate().centerCrop().placeholder(2131165490).error(2131165490).into(uriViewHolder.image);
        return view;
    }

    class UriViewHolder {
        CustomSquareFrameLayout frame;
        ImageView image;

        public UriViewHolder(View view) {
            this.frame = (CustomSquareFrameLayout)view.findViewById(2131231121);
            this.image = (ImageView)view.findViewById(2131231202);
        }
    }

}
