// Stand-in for androidx StaggeredGridLayoutManager: the span check of kind 11.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public final int[] spanBottoms;
    public boolean layoutPending;

    /**
     * Takes only a span count, whereas androidx's constructor also takes an orientation; here it
     * just sizes spanBottoms, all zeros.
     */
    public StaggeredGridLayoutManager(int spanCount) {
        spanBottoms = new int[spanCount];
    }

    public void J() {
        for (int bottom : spanBottoms) {
            if (bottom != spanBottoms[0]) {
                layoutPending = true;
                return;
            }
        }
    }
}
