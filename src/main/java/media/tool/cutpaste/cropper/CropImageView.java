package media.tool.cutpaste.cropper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served com.edmodo.cropper.CropImageView, whose picture and crop-window layers are measured
 * to this view's own final size before they are laid out: the library sizes only itself to the
 * picture and leaves them measured against the parent's whole height.
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
