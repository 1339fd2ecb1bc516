/*
 * Registers itself on the host at initialize, and posts the dispatcher's task to the worker after
 * a delay.
 */
package app.tasks;

/** Schedules uploads on the worker; the host's scheduler once initialized. */
public class UploadScheduler extends UploadComponent {
    /** The kind is not stored. */
    public UploadScheduler(UploadController controller, int kind) {
        super(controller);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Host-level code reaches the scheduler through this field; a scheduler initialized later
        // replaces an earlier one.
        host.uploadScheduler = this;
    }

    public void scheduleUpload(long delayMillis) {
        host.workerThread.postDelayed(new TaskRunnable(controller.dispatcher, false), delayMillis);
    }
}
