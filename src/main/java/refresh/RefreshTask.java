/*
 * Holds what a refresh needs: the source that fetches the id and token, the executor that runs
 * retries, the backoff state, and the last id and token fetched. scheduleRetry waits until the
 * stored backoff end and then queues another kind 13 run on the executor. canRefresh reports false
 * once that executor has been shut down.
 */
package refresh;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.tasks.TaskRunnable;
import source.TaskSource;

/** Refreshes the id and token from a source, backing off after a failure (kind 13). */
public class RefreshTask {
    public final TaskSource source;
    public final ScheduledExecutorService executor;
    public final RefreshStateStore stateStore = new RefreshStateStore();
    public Object id;
    public Object token;

    public RefreshTask(TaskSource source, ScheduledExecutorService executor) {
        this.source = source;
        this.executor = executor;
    }

    public boolean canRefresh() {
        return !executor.isShutdown();
    }

    public void scheduleRetry() {
        // An end time already in the past gives a negative delay, which the executor treats as
        // zero, so the retry runs at once.
        long delay = stateStore.getRefreshState().backoffEndTime.getTime() - System.currentTimeMillis();
        executor.schedule(new TaskRunnable(this, 13), delay, TimeUnit.MILLISECONDS);
    }
}
