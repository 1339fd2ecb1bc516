/*
 * Runs after a refresh result: on failure it stores a backoff time 30000 ms ahead and schedules a
 * retry; on success it stores Date(0).
 */
package callback;

import java.util.Date;

import refresh.RefreshState;
import refresh.RefreshTask;
import taskapi.TaskFuture;

/** Clears the backoff after a refresh, or moves it ahead and retries after a failure. */
public class ResultCallback implements Runnable {
    private final RefreshTask task;
    private final TaskFuture result;

    /** The kind is not stored. */
    public ResultCallback(RefreshTask task, int kind, TaskFuture result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isCompletedExceptionally()) {
            // The backoff time is absolute: with the clock at 1,000,000 ms, it stores
            // Date(1,030,000).
            task.stateStore.setRefreshState(new RefreshState(new Date(System.currentTimeMillis() + 30000)));
            task.scheduleRetry();
        } else {
            task.stateStore.setRefreshState(new RefreshState(new Date(0)));
        }
    }
}
