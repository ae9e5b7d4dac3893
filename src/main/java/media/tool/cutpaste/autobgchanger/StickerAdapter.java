/*
 * Feeds a RecyclerView from a fixed array of drawable ids: the item count is the array length,
 * binding sets the id on the holder's thumbnail, and each holder forwards its own taps to the
 * listener given through setOnItemClickListener.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The sticker tab's row: one thumbnail per drawable id. A tap reports the position and the id.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    public interface OnStickerClickListener {
        void onStickerClick(int index, int id);
    }

    private final Context context;
    private final int[] stickerIds;
    /**
     * Null until setOnItemClickListener is called; taps before that are dropped.
     */
    OnStickerClickListener clickListener;

    public StickerAdapter(Context context, int[] stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    public void setOnItemClickListener(OnStickerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumb.setImageResource(stickerIds[position]);
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumb;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.sticker_thumb);
            // The holder is its own row listener, set once here, so rebinding a recycled row needs
            // no new listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time because a recycled holder can move; NO_POSITION means the holder
            // has no current item, so the tap is dropped rather than indexing the array with -1.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onStickerClick(position, stickerIds[position]);
            }
        }
    }
}
