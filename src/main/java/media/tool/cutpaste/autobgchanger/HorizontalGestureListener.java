/*
 * Turns gestures on the horizontal list into list actions. Down and fling go to the list itself,
 * scroll adds the distance to the list's pending offset and requests layout, and tap or long press
 * finds the child under the finger and reports it to the list's listeners. A child's adapter
 * position is worked out from the list's leftViewIndex.
 */
package media.tool.cutpaste.autobgchanger;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener
extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds; a view at (100,200) sized
     * 50x40 covers x 100 to 149 and y 200 to 239, because Rect excludes its right and bottom
     * edges.
     */
    private boolean isPointInView(MotionEvent motionEvent, View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.listView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return this.listView.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = this.listView.getChildAt(i);
            if (!this.isPointInView(motionEvent, view)) continue;
            if (this.listView.itemLongClickListener != null) {
                // Children start at the item after leftViewIndex: with leftViewIndex 4, the third
                // child (i = 2) is position 7.
                int position = 1 + this.listView.leftViewIndex + i;
                this.listView.itemLongClickListener.onItemLongClick(this.listView, view, position, this.listView.adapter.getItemId(position));
            }
            // Stops at the first child hit, whether or not a listener is set.
            return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // distanceX is the previous x minus the current x, so dragging left gives a positive
            // value and raises nextX; the cast drops fractions on each call.
            this.listView.nextX += (int)distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        for (int i = 0; i < this.listView.getChildCount(); ++i) {
            View view = this.listView.getChildAt(i);
            if (!this.isPointInView(motionEvent, view)) continue;
            if (this.listView.itemClickListener != null) {
                int position = 1 + this.listView.leftViewIndex + i;
                this.listView.itemClickListener.onItemClick(this.listView, view, position, this.listView.adapter.getItemId(position));
            }
            if (this.listView.itemSelectedListener != null) {
                int position = 1 + this.listView.leftViewIndex + i;
                // Click and selection listeners both get the same position and id for one tap.
                this.listView.itemSelectedListener.onItemSelected(this.listView, view, position, this.listView.adapter.getItemId(position));
            }
            return true;
        }
        // The tap counts as consumed even when no child was under it.
        return true;
    }
}
