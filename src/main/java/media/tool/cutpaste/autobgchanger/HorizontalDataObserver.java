/*
 * Passes adapter notifications on to the horizontal list: a change sets its dataChanged flag,
 * invalidation resets it, and both then redraw and ask for a new layout.
 */
package media.tool.cutpaste.autobgchanger;

import android.database.DataSetObserver;

class HorizontalDataObserver
extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // The flag is set under the list's lock, the same lock the scroll handler holds while
        // moving nextX.
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
