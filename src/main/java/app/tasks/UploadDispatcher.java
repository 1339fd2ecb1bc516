/*
 * Refers back to its controller; UploadScheduler hands it to delayed worker tasks.
 */
package app.tasks;

/** Runs a controller's uploads (kind 0). */
public class UploadDispatcher {
    public final UploadController controller;

    public UploadDispatcher(UploadController controller) {
        this.controller = controller;
    }
}
