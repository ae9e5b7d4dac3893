/*
 * Requests a new layout pass on the horizontal list each time it runs.
 */
package media.tool.cutpaste.autobgchanger;

class LayoutRequestRunnable
implements Runnable {
    final HorizontalListView listView;

    LayoutRequestRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
