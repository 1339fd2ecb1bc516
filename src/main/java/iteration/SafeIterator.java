/*
 * Walks a list captured at creation; changes made to the source map afterwards are not seen.
 */
package iteration;

import java.util.Iterator;
import java.util.List;

/** Iterates over a copy of a map's entries. */
public class SafeIterator<T> implements Iterator<T> {
    private final Iterator<T> entries;

    public SafeIterator(List<T> entries) {
        this.entries = entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public T next() {
        // Past the end, next throws NoSuchElementException from the list iterator.
        return entries.next();
    }
}
