package media.tool.cutpaste.autobgchanger;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Maps gestures on HorizontalListView to its item click, long-click and selection listeners.
 */
class HorizontalGestureListener
extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    /**
     * Both the view bounds and the event use screen coordinates, so the parent's offsets and
     * scrolling do not affect the hit test.
     */
    private boolean isPointInView(MotionEvent motionEvent, View view) {
        Rect rect = new Rect();
        int[] arrn = new int[2];
        view.getLocationOnScreen(arrn);
        rect.set(arrn[0], arrn[1], arrn[0] + view.getWidth(), arrn[1] + view.getHeight());
        // Rect.contains excludes the right and bottom edges, so a touch on the last pixel column
        // of a child misses it.
        return rect.contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.listView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return this.listView.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        int n = this.listView.getChildCount();
        // The first child that contains the point wins; the method returns even if no long-click
        // listener is set.
        for (int i = 0; i < n; ++i) {
            View view = this.listView.getChildAt(i);
            if (!this.isPointInView(motionEvent, view)) continue;
            if (this.listView.itemLongClickListener != null) {
                AdapterView.OnItemLongClickListener onItemLongClickListener = this.listView.itemLongClickListener;
                HorizontalListView horizontalListView = this.listView;
                // Child i is reported as adapter position leftViewIndex + 1 + i; with
                // leftViewIndex -1, child 2 is position 2.
                int n2 = 1 + this.listView.leftViewIndex;
                HorizontalListView horizontalListView2 = this.listView;
                onItemLongClickListener.onItemLongClick(horizontalListView, view, n2 + i, horizontalListView2.adapter.getItemId(1 + this.listView.leftViewIndex + i));
            }
            return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        HorizontalListView horizontalListView = this.listView;
        synchronized (horizontalListView) {
            // distanceX is cut to an int, so fractions are lost; a 2.7 px move adds 2.
            this.listView.nextX += (int)f;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // A tap on a child fires both the click and the selection listener, in that order, with
        // the same position.
        for (int i = 0; i < this.listView.getChildCount(); ++i) {
            View view = this.listView.getChildAt(i);
            if (!this.isPointInView(motionEvent, view)) continue;
            if (this.listView.itemClickListener != null) {
                AdapterView.OnItemClickListener onItemClickListener = this.listView.itemClickListener;
                HorizontalListView horizontalListView = this.listView;
                int n = 1 + this.listView.leftViewIndex;
                HorizontalListView horizontalListView2 = this.listView;
                onItemClickListener.onItemClick(horizontalListView, view, n + i, horizontalListView2.adapter.getItemId(1 + this.listView.leftViewIndex + i));
            }
            if (this.listView.itemSelectedListener != null) {
                AdapterView.OnItemSelectedListener onItemSelectedListener = this.listView.itemSelectedListener;
                HorizontalListView horizontalListView = this.listView;
                int n = 1 + this.listView.leftViewIndex;
                HorizontalListView horizontalListView3 = this.listView;
                onItemSelectedListener.onItemSelected(horizontalListView, view, n + i, horizontalListView3.adapter.getItemId(1 + this.listView.leftViewIndex + i));
            }
            return true;
        }
        // Always consumes the tap, even when it hits no child.
        return true;
    }
}
