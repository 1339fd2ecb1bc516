/*
 * buildSet returns its argument unchanged. whenAll returns one TaskFuture that completes with null
 * once every input has completed, or completes exceptionally if any input failed.
 */
package util;

import java.util.concurrent.CompletableFuture;

import collect.IdSet;
import taskapi.TaskFuture;

/** Helpers for id sets and task futures. */
public class TaskUtils {
    public static IdSet buildSet(IdSet set) {
        return set;
    }

    public static TaskFuture whenAll(TaskFuture... futures) {
        TaskFuture all = new TaskFuture();
        // allOf waits for every input even after one fails, then passes the failure on wrapped in
        // a CompletionException; with no inputs it completes at once.
        CompletableFuture.allOf(futures).whenComplete((result, failure) -> {
            if (failure != null) {
                all.completeExceptionally(failure);
            } else {
                all.complete(null);
            }
        });
        return all;
    }
}
