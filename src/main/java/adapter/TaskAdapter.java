/*
 * Joins two futures, the id first and then the token, and writes both onto the shared refresh
 * task. A call to call() blocks until both futures finish, then returns the token.
 */
package adapter;

import java.util.concurrent.Callable;

import refresh.RefreshTask;
import taskapi.TaskFuture;

/** Stores the fetched id and token on the refresh task; fails when either failed. */
public class TaskAdapter implements Callable<Object> {
    private final RefreshTask task;
    private final TaskFuture id;
    private final TaskFuture token;

    /** The kind is not stored. */
    public TaskAdapter(RefreshTask task, TaskFuture id, TaskFuture token, int kind) {
        this.task = task;
        this.id = id;
        this.token = token;
    }

    @Override
    public Object call() {
        // The id is assigned before the token is awaited, so another reader may see the new id
        // while token still holds its old value.
        task.id = id.join();
        task.token = token.join();
        return task.token;
    }
}
