/*
 * Adapts a dequeued job work item, completing it against whatever job parameters the engine holds
 * at that moment.
 */
package common;

import android.app.job.JobWorkItem;
import android.content.Intent;

/** A work item dequeued from the running job. */
public class WorkItemWrapper implements WorkItem {
    private final JobEngine engine;
    private final JobWorkItem item;

    public WorkItemWrapper(JobEngine engine, JobWorkItem item) {
        this.engine = engine;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void complete() {
        // The lock keeps params from changing between the null check and completeWork; with no
        // params, the completion is dropped.
        synchronized (engine.lock) {
            if (engine.params != null) {
                engine.params.completeWork(item);
            }
        }
    }
}
