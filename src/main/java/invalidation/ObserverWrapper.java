/*
 * Filters an invalidation set down to the tables this observer watches, and notifies it only when
 * something matches.
 */
package invalidation;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** An observer of some tables, told which of them were invalidated. */
public class ObserverWrapper {
    private final int[] tableIds;
    private final Consumer<Set<Integer>> observer;

    public ObserverWrapper(int[] tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    public void notifyInvalidated(Set<Integer> invalidatedIds) {
        // Example: watching {1, 2} with {2, 3} invalidated passes {2}; with {3} alone, the
        // observer is not called.
        Set<Integer> ids = new HashSet<>();
        for (int tableId : tableIds) {
            if (invalidatedIds.contains(tableId)) {
                ids.add(tableId);
            }
        }
        if (!ids.isEmpty()) {
            observer.accept(ids);
        }
    }
}
