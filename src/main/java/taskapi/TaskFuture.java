/*
 * Extends CompletableFuture with two ways to continue on a given executor once this future
 * completes, whether normally or with a failure.
 */
package taskapi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import adapter.TaskAdapter;
import callback.ResultCallback;

/** A task's future result, with steps and listeners run on an executor. */
public class TaskFuture extends CompletableFuture<Object> {
    /**
     * chain ignores this future's result and failure: once it completes, adapter.call runs on the
     * executor, and its value or thrown exception settles the returned future.
     */
    public TaskFuture chain(Executor executor, TaskAdapter adapter) {
        TaskFuture next = new TaskFuture();
        whenCompleteAsync((result, failure) -> {
            try {
                next.complete(adapter.call());
            } catch (Exception e) {
                next.completeExceptionally(e);
            }
        }, executor);
        return next;
    }

    /**
     * The listener runs on the executor after any completion and is given neither the result nor
     * the failure.
     */
    public void addListener(Executor executor, ResultCallback callback) {
        whenCompleteAsync((result, failure) -> callback.run(), executor);
    }
}
