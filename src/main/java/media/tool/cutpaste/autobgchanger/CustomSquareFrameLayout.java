/*
 * FrameLayout that forces a square size equal to its measured width, passing the width spec for
 * both sides so that its children are measured square too.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context) {
        super(context);
    }



    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the frame and its children with the width for both sides, making them square.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the new width as both the width and the height to the parent callback.
        super.onSizeChanged(w, w, oldw, oldh);
    }


}
