/*
 * Holds one button's target look (background image, enabled flag, label colour) and applies all
 * three together when run.
 */
package media.tool.cutpaste.autobgchanger;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sets a button's image, its enabled state and its label's colour; queued on the UI thread by
 * EraserActivity.updateButtonState.
 */
class ButtonStateRunnable implements Runnable {
    final EraserActivity activity;
    final ImageView imageView;
    /**
     * A drawable resource id, set as the view's background rather than its image content.
     */
    final int imageResource;
    final boolean enabled;
    final TextView textView;
    /**
     * An already resolved colour value, not a resource id; it is passed straight to setTextColor.
     */
    final int textColor;

    ButtonStateRunnable(EraserActivity activity, ImageView imageView, int imageResource, boolean enabled,
            TextView textView, int textColor) {
        this.activity = activity;
        this.imageView = imageView;
        this.imageResource = imageResource;
        this.enabled = enabled;
        this.textView = textView;
        this.textColor = textColor;
    }

    @Override
    public void run() {
        imageView.setBackgroundResource(imageResource);
        imageView.setEnabled(enabled);
        textView.setTextColor(textColor);
    }
}
