package recycler;

/** The item animator of a RecyclerView. */
public abstract class AdapterHolder {
}
