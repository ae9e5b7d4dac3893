/*
 * Shows a list of image URIs in a RecyclerView. Each new holder inflates an item layout, finds its
 * image view and attaches a click listener. Binding loads the URI's string form through Glide into
 * that view, and clicks go to the OnImageClickListener set through setListener.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ImageRecyclerAdapter
extends RecyclerView.Adapter<ImageRecyclerAdapter.ImageViewHolder> {
    /**
     * Null until setListener is called; the click handler reads it at click time, so it must be
     * set before the user taps an image.
     */
    OnImageClickListener listener;
    public Context context;
    /**
     * The list passed in is stored as is, and getItemCount reads its current size.
     */
    List<Uri> uris;

    public ImageRecyclerAdapter(Context context, List<Uri> list) {
        this.context = context;
        this.uris = list;
    }

    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    public void setListener(OnImageClickListener onImageClickListener) {
        this.listener = onImageClickListener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int n) {
        RequestBuilder<Drawable> request = Glide.with(this.context).load(this.uris.get(n).toString());
        request.thumbnail(0.1f);
        // The same drawable serves as placeholder while loading and as the image on failure;
        // dontAnimate skips the transition when the image arrives.
        request.dontAnimate().centerCrop().placeholder(2131165490).error(2131165490).into(imageViewHolder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131427410, viewGroup, false));
    }

    public class ImageViewHolder
    extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(2131230969);
            this.imageView.setOnClickListener(new ImageClickListener(this, ImageRecyclerAdapter.this));
        }
    }

    public static interface OnImageClickListener {
        public void onImageSelected(int position, Uri uri);
    }

}
