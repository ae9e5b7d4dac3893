/*
 * On a click, tells the adapter's listener which item was chosen, passing the holder's adapter
 * position plus one along with the URI at the position itself; for the first item that is 1 and
 * uris.get(0).
 */
package media.tool.cutpaste.autobgchanger;

import android.view.View;

class ImageClickListener
implements View.OnClickListener {
    final ImageRecyclerAdapter.ImageViewHolder holder;
    final ImageRecyclerAdapter recyclerAdapter;

    ImageClickListener(ImageRecyclerAdapter.ImageViewHolder imageViewHolder, ImageRecyclerAdapter imageRecyclerAdapter) {
        this.holder = imageViewHolder;
        this.recyclerAdapter = imageRecyclerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.recyclerAdapter.listener.onImageSelected(1 + this.holder.getAdapterPosition(), this.recyclerAdapter.uris.get(this.holder.getAdapterPosition()));
    }
}
