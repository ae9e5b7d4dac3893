/*
 * onLayout drives the whole list. Touches reach a GestureDetector whose listener calls onDown and
 * onFling, a Scroller turns a fling into a moving nextX, and each layout pass drops children that
 * have left the view, adds adapter views on both sides, then places the children from
 * displayOffset. The indexes, currentX, nextX, maxX and displayOffset are shared state that
 * initView resets. setAdapter, reset and a data change all restart from it.
 */
package media.tool.cutpaste.autobgchanger;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways. Only the items in
 * view are children: child i shows adapter position leftViewIndex + 1 + i. Rows scrolled out are
 * kept and handed back to the adapter as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /** Adapter position just left of the first child, and just right of the last one. */
    int leftViewIndex = -1;
    private int rightViewIndex = 0;
    /** Scroll position of the laid-out children, and the one the next layout moves to. */
    private int currentX;
    int nextX;
    /**
     * Stays Integer.MAX_VALUE until fillListRight lays out the last item, so until then scrolling
     * right has no bound.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child, relative to this view. */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Views taken out by removeNonVisibleItems wait here in FIFO order and are handed to the
     * adapter as convertView. poll gives null when the queue is empty, so the adapter then builds
     * a new view.
     */
    private final Queue<View> recycledViews = new LinkedList<>();
    OnItemSelectedListener itemSelectedListener;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    /**
     * When true, the next onLayout throws away all children and lays the row out again at the same
     * scroll position.
     */
    boolean dataChanged = false;
    private final DataSetObserver dataObserver = new HorizontalDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Also replaces the Scroller, so any running fling stops. It leaves children and recycled
     * views alone; reset clears those.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new HorizontalGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // Unregisters from the old adapter first, so changes to it no longer mark this view for a
        // rebuild.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Drops the old adapter's children and recycled views before the first layout with the new
        // adapter.
        reset();
    }

    @Override
    public void setSelection(int position) {
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        recycledViews.clear();
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Children without layout params get their own width and the full height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // addViewInLayout does not request a new layout, which matters because this runs inside
        // onLayout. Position -1 appends the child and 0 puts it first.
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST lets a child be at most as wide and as tall as this view.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Lays the new data out again from the start, then scrolls back to where it was.
            int oldX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        // While a fling runs, the scroller's current position replaces nextX.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamps nextX to 0..maxX and stops a fling that runs past either end.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is how far the children move in this pass. For example, currentX 100 and nextX 160
        // give dx -60, so the children slide 60 px left.
        int dx = currentX - nextX;
        // The order matters: removal and filling test child edges with dx already applied, then
        // positionItems adds dx to displayOffset once.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        // A fling goes on: lay out again on the next frame.
        if (!scroller.isFinished()) {
            post(new LayoutRequestRunnable(this));
        }
    }

    private void fillList(int dx) {
        // Fills the right side first, then the left, each starting from the outer edge of the
        // current end child, or from 0 with no children.
        View last = getChildAt(getChildCount() - 1);
        fillListRight(last != null ? last.getRight() : 0, dx);
        View first = getChildAt(0);
        fillListLeft(first != null ? first.getLeft() : 0, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Adds items while the right edge, after the move, is still inside the width and items
        // remain.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item is in: the row can scroll until its right edge meets ours.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            // The item at leftViewIndex goes in at child index 0, and the index steps one further
            // left.
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // displayOffset moves left by the new child's width, so positionItems starts this
            // child before the others.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge after the move is at or left of 0 is fully hidden. Its width is
        // added to displayOffset, so the next child keeps its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // The same on the right side. displayOffset is unchanged, and rightViewIndex steps back so
        // these items are fetched again when the row scrolls back.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            // Lays the children edge to edge from displayOffset, each at its measured size and
            // pinned to the top.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    /**
     * Every event also goes to the gesture detector, which scrolls the row and reports taps on
     * its items.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still get the event first. The detector sees it whether or not they consumed
        // it, so a drag that starts on an item still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The velocity is negated so that a leftward swipe raises the scroll position, and the
            // fling is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        // This starts the onLayout cycle that reads the scroller and re-posts itself until the
        // fling ends.
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // Putting a finger down stops a fling where it is.
        scroller.forceFinished(true);
        return true;
    }
}
