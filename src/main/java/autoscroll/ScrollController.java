/*
 * Holds the list being auto-scrolled, flags for animation bookkeeping and the scroller state.
 */
package autoscroll;

import android.view.View;
import android.widget.ListView;

/** Scrolls a list while it is touched near an edge (kind 18). */
public class ScrollController {
    public final View target;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollState scroller = new ScrollState();

    public ScrollController(ListView listView) {
        this.target = listView;
        this.listView = listView;
    }

    public boolean shouldAnimate() {
        // signum gives -1, 0 or 1: a velocity of -3.2 asks canScrollList(-1), while a zero
        // velocity never animates.
        int direction = (int) Math.signum(scroller.velocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
