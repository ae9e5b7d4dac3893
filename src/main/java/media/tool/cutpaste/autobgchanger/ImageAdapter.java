/*
 * Feeds a RecyclerView with drawable resource thumbnails, one for each id in the array passed in.
 * Each bind decides whether to show a lock overlay, hides the label on the first three items, and
 * has Glide load the resource at 150 by 150 pixels with no caching. A tap on a thumbnail is passed
 * to the registered OnItemClickListener with the tapped position and its resource id.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private final int[] imageIds;
    private boolean isPremium;
    private ImageAdapter.OnItemClickListener itemClickListener;
    private View currentView;
    public Context context;

    public ImageAdapter(Context context, int[] imageIds, boolean isPremium) {
        this.isPremium = false;
        this.currentView = null;
        this.context = context;
        this.imageIds = imageIds;
        this.isPremium = isPremium;
        // Item ids are the positions themselves, as getItemId returns them unchanged.
        this.setHasStableIds(true);
    }

    public void setOnItemClickListener(ImageAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        this.currentView = from.inflate(2131427443, viewGroup, false);
        return new ImageHolder(this.currentView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The overlay shows only when both Ic.b_2 checks on the context return false, the position
        // is above 10 and the adapter is not premium. For example, position 11 with both checks
        // false and isPremium false shows it, while position 10 never does.
        if (!Ic.b_2.a(this.context) && !Ic.b_2.b(this.context) && position > 10 && !this.isPremium) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.GONE);
        }
        // The first three items get no label.
        if (position == 0 || position == 1 || position == 2) {
            holder.label.setVisibility(View.GONE);
        }
        RequestBuilder<Drawable> request = Glide.with(this.context).load(Integer.valueOf(this.imageIds[position]));
        request.thumbnail(0.8F);
        // Skipping the disk and memory caches means each bind decodes the resource again; override
        // has Glide decode at 150x150, and centerCrop fills that square.
        request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().override(150, 150).centerCrop()
                .placeholder(2131165490).error(2131165490).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView label;
        public ImageView image;
        public ImageView overlay;

        public ImageHolder(View view) {
            super(view);
            this.label = (ImageView) view.findViewById(R.id.sampleLabel);
            this.image = (ImageView) view.findViewById(R.id.sampleImage);
            this.overlay = (ImageView) view.findViewById(R.id.sampleOverlay);
            // The position is read at click time, so it reflects the item's current place.
            // setOnItemClickListener must have been called before any tap, because the listener is
            // used without a null check.
            this.image.setOnClickListener(view1 -> ImageAdapter.this.itemClickListener.onItemClick(getAdapterPosition(), ImageAdapter.this.imageIds[getAdapterPosition()]));
        }
    }

    /**
     * Receives the tapped position and the drawable resource id stored at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int imageId);
    }
}
