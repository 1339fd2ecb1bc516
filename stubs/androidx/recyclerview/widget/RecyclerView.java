// Stand-in for androidx RecyclerView: the item animator holder that kind 10 reads.
package androidx.recyclerview.widget;

import recycler.AdapterHolder;

/**
 * A plain object here; androidx RecyclerView is a ViewGroup built with a Context.
 */
public class RecyclerView {
    public AdapterHolder h0;
}
