/*
 * One shared immutable empty set; adding to it throws UnsupportedOperationException.
 */
package collections;

import java.util.Collections;
import java.util.Set;

/** The empty set of table ids. */
public final class EmptyIdSet {
    public static final Set<Integer> INSTANCE = Collections.emptySet();
}
