package media.tool.cutpaste.autobgchanger;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and rotates it with two. The view's own
 * translation, scale and rotation are changed, so its children follow.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /** Told when a touch on the view starts and when the last finger lifts. */
    public interface TouchCallback {
        void onTouchCallback(View view);

        void onTouchUpCallback(View view);
    }

    private static final float MAXIMUM_SCALE = 10.0f;

    private boolean rotateEnabled = false;
    private boolean scaleEnabled = true;
    private boolean translateEnabled = true;
    private float minimumScale = 0.5f;
    private AddBackgroundActivity activity;
    private GestureDetector gestureDetector;
    private TouchCallback touchCallback;

    // Where the finger (or the middle of two fingers) was put down, in the view's own
    // coordinates; as the view follows, the fingers stay over these points.
    private float anchorX;
    private float anchorY;
    private final PointVector anchorSpan = new PointVector();
    private float anchorSpanLength;
    private boolean twoFingers = false;

    public void setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTranslateEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    public void setMinimumScale(float scale) {
        this.minimumScale = scale;
    }

    /** The activity hears the touches as a TouchCallback when no other callback is set. */
    public void setActivity(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    public void setGestureDetector(GestureDetector detector) {
        this.gestureDetector = detector;
    }

    public void setTouchCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }

    private TouchCallback callback() {
        return touchCallback != null ? touchCallback : activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                anchorX = event.getX();
                anchorY = event.getY();
                if (callback() != null) {
                    callback().onTouchCallback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startTwoFingers(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    scaleAndRotate(view, event);
                } else if (!twoFingers && translateEnabled) {
                    moveBy(view, event.getX() - anchorX, event.getY() - anchorY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // The finger left on the view becomes the new anchor for dragging.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    twoFingers = false;
                    anchorX = event.getX(remaining);
                    anchorY = event.getY(remaining);
                } else if (event.getPointerCount() > 2) {
                    startTwoFingers(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                twoFingers = false;
                if (callback() != null) {
                    callback().onTouchUpCallback(view);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startTwoFingers(MotionEvent event) {
        twoFingers = true;
        anchorSpan.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        anchorSpanLength = anchorSpan.length();
    }

    private void scaleAndRotate(View view, MotionEvent event) {
        float spanX = event.getX(1) - event.getX(0);
        float spanY = event.getY(1) - event.getY(0);
        if (scaleEnabled && anchorSpanLength > 0.0f) {
            float length = (float) Math.hypot(spanX, spanY);
            float scale = Math.max(minimumScale, Math.min(MAXIMUM_SCALE, view.getScaleX() * (length / anchorSpanLength)));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        if (rotateEnabled && (spanX != 0.0f || spanY != 0.0f) && anchorSpanLength > 0.0f) {
            // angleBetween normalizes its arguments, so it gets copies.
            PointVector from = new PointVector();
            from.set(anchorSpan.x, anchorSpan.y);
            PointVector to = new PointVector();
            to.set(spanX, spanY);
            view.setRotation(view.getRotation() + PointVector.angleBetween(from, to));
        }
    }

    // The offset is in the view's own coordinates; the view's matrix turns it into the parent's.
    private void moveBy(View view, float dx, float dy) {
        float[] offset = {dx, dy};
        view.getMatrix().mapVectors(offset);
        view.setTranslationX(view.getTranslationX() + offset[0]);
        view.setTranslationY(view.getTranslationY() + offset[1]);
    }
}
