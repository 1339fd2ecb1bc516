/*
 * Holds the work lists of an item animator: four pending lists for removals, moves, changes and
 * additions, and three lists for moves, changes and additions already started. It also holds a
 * move duration and a change duration, both starting at 250.
 */
package recycler;

import java.util.ArrayList;

/** An item animator's pending items and running batches. */
public class AnimatorItems extends AdapterHolder {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public long moveDuration = 250;
    public long changeDuration = 250;
}
