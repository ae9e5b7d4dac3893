/*
 * When a dialog is dismissed, turns the bitmap in the first slot of a shared array into a movable
 * overlay on the canvas. A new FilterImageView gets the bitmap, a multi-touch handler for
 * dragging, rotating and scaling, a centred wrap-content layout and a fade-in animation.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

class AddOverlayOnDismissListener implements DialogInterface.OnDismissListener {
    final AddBackgroundActivity activity;
    final Bitmap[] bitmaps;

    AddOverlayOnDismissListener(AddBackgroundActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The array is read at dismiss time, so whatever is in slot 0 at that moment is used; if
        // it is still null, nothing is added.
        if (bitmaps[0] != null) {
            FilterImageView filterImageView = new FilterImageView(activity);
            filterImageView.setOrgBit(bitmaps[0]);
            MultiTouchListener touchDragHelper = new MultiTouchListener();
            touchDragHelper.setRotateEnabled(true);
            // Scaling may shrink the overlay down to 10% of its size but no further.
            touchDragHelper.setMinimumScale(0.1f);
            touchDragHelper.setActivity(activity);
            touchDragHelper.setScaleEnabled(true);
            filterImageView.setOnTouchListener(touchDragHelper);
            // Wraps its content and is centred in its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            filterImageView.setLayoutParams(layoutParams);
            // Added last, so it is drawn above the container's existing children.
            activity.canvasContainer.addView(filterImageView);
            filterImageView.startAnimation(activity.buttonFadeAnimation);
        }
    }
}
