/*
 * An upload component counted at initialize, with no further behavior.
 */
package app.tasks;

/** Does the upload work. */
public class UploadWorker extends UploadComponent {
    public UploadWorker(UploadController controller) {
        super(controller);
    }
}
