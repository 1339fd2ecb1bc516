/*
 * An upload component with no behavior beyond being counted at initialize.
 */
package app.tasks;

/** Watches the uploads. */
public class UploadMonitor extends UploadComponent {
    public UploadMonitor(UploadController controller) {
        super(controller);
    }
}
