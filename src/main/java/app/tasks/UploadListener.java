package app.tasks;

/** Listens for a controller's uploads. */
public class UploadListener {
    /** The controller is not stored. */
    public UploadListener(UploadController controller) {
    }
}
