/*
 * A mutable set whose AbstractSet methods all go through one LinkedHashSet, so iteration follows
 * insertion order.
 */
package collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of table ids. */
public class IdSet extends AbstractSet<Integer> {
    public final Set<Integer> entries = new LinkedHashSet<>();

    @Override
    public boolean add(Integer id) {
        // Returns false for a duplicate id and leaves the set unchanged.
        return entries.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        return entries.iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }
}
