/*
 * Builds a sticker as a frame holding an image, a border overlay and a delete label in the
 * top-start corner, then turns raw touches into drags, pinch-scales and twists. Every pointer is
 * measured in the parent's coordinates through pointInParent, so the view's own scale and turn
 * never feed back into the deltas it computes. A gesture records its start on the first finger, on
 * a second finger's arrival, and when one of two fingers lifts; each move applies the offset from
 * that start. On release the position and turn are written back to the StickerInfo given by
 * setComponentInfo, and the listener hears down, up and delete.
 */
package media.tool.cutpaste.demo.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import media.tool.cutpaste.autobgchanger.R;

/**
 * A sticker on the composer's canvas. One finger drags it; two fingers scale and turn it. While
 * selected it shows a border and a delete control.
 */
public class StickerView extends FrameLayout {

    public interface StickerListener {
        void onEdit(View view, Uri uri);

        void onDelete();

        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    private final ImageView imageView;
    private final View borderView;
    private final TextView deleteView;
    private StickerInfo info;
    private StickerListener listener;

    /** The gesture's start: pointer position(s) in the parent, and this view's state then. */
    private float downX, downY, startX, startY;
    private float startDistance, startAngle, startScale, startRotation;
    private boolean pinching;

    public StickerView(Context context) {
        super(context);
        // The delete label's side is 24 dp in pixels (48 at density 2.0); the image and border are
        // inset by half of it, so the label's centre sits on the border's top-start corner.
        int handle = Math.round(24 * context.getResources().getDisplayMetrics().density);
        int inset = handle / 2;
        LayoutParams innerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        innerParams.setMargins(inset, inset, inset, inset);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, innerParams);

        borderView = new View(context);
        borderView.setBackgroundResource(R.drawable.overlay_border);
        addView(borderView, innerParams);

        deleteView = new TextView(context);
        deleteView.setText(R.string.overlay_delete);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundResource(R.drawable.overlay_delete);
        deleteView.setOnClickListener(new StickerDeleteClickListener(this));
        addView(deleteView, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));
    }

    /**
     * Keeps the info so the end of a gesture can write the view's position and turn back into it;
     * the layout params set here replace any the parent gave.
     */
    public void setComponentInfo(StickerInfo stickerInfo) {
        info = stickerInfo;
        setLayoutParams(new ViewGroup.LayoutParams(stickerInfo.getWidth(), stickerInfo.getHeight()));
        setX(stickerInfo.getX());
        setY(stickerInfo.getY());
        setRotation(stickerInfo.getRotation());
        imageView.setImageResource(stickerInfo.getResId());
    }

    public void setStickerListener(StickerListener stickerListener) {
        listener = stickerListener;
    }

    public void setBorderVisibility(boolean visible) {
        // GONE hides the delete label as well as the border, so an unselected sticker has no
        // clickable delete control.
        int visibility = visible ? View.VISIBLE : View.GONE;
        borderView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
    }

    /** Maps pointer i of an event on this view to the parent's coordinates. */
    private float[] pointInParent(MotionEvent event, int i) {
        // Event coordinates are in the view's own untransformed space; the view matrix applies
        // translation, scale and rotation about the pivot, and adding left and top shifts to the
        // parent. Example: left 100, translationX 30, no scale or turn, touch at x 10 gives 140.
        float[] point = {event.getX(i), event.getY(i)};
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true claims the whole gesture, so the later pointer and move events come
            // to this view.
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                startDrag(event, 0);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger starts a pinch; a third finger leaves the
                // pinch start as it was. Two fingers at the same spot give distance 0, so pinching
                // stays false and the scale division below never divides by zero.
                if (event.getPointerCount() == 2) {
                    float[] a = pointInParent(event, 0);
                    float[] b = pointInParent(event, 1);
                    startDistance = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
                    startScale = getScaleX();
                    startRotation = getRotation();
                    pinching = startDistance > 0;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float[] a = pointInParent(event, 0);
                    float[] b = pointInParent(event, 1);
                    float distance = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
                    // Example: start scale 1.0 at finger distance 100, now 150, gives scale 1.5; a
                    // finger line turning from 0 to 30 degrees adds 30 to the start rotation.
                    setScaleX(startScale * distance / startDistance);
                    setScaleY(startScale * distance / startDistance);
                    setRotation(startRotation + angle - startAngle);
                } else if (!pinching) {
                    float[] p = pointInParent(event, 0);
                    // Example: sticker at x 200 when the finger went down at 300; the finger now
                    // at 340 puts it at 240.
                    setX(startX + p[0] - downX);
                    setY(startY + p[1] - downY);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // The finger left on the sticker drags it on from here.
                    pinching = false;
                    // During POINTER_UP the lifting finger is still counted, so the survivor is
                    // the other index; restarting the drag from it stops the sticker jumping to
                    // the lifted finger's offset.
                    startDrag(event, event.getActionIndex() == 0 ? 1 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                if (info != null) {
                    info.setX(getX());
                    info.setY(getY());
                    info.setRotation(getRotation());
                }
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                return true;
            default:
                // Other actions, such as a third finger lifting, go to FrameLayout's handling.
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event, int pointer) {
        float[] p = pointInParent(event, pointer);
        downX = p[0];
        downY = p[1];
        startX = getX();
        startY = getY();
    }

    /**
     * Takes the sticker off its parent and tells the listener.
     */
    void delete() {
        // The listener is told of the delete even when the sticker had no parent to leave.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.onDelete();
        }
    }
}
