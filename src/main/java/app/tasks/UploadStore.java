/*
 * Keeps the init time under a fixed key in the measurement preferences; an unset key reads as 0.
 */
package app.tasks;

/** Keeps the time the uploads were first set up. */
public class UploadStore extends UploadComponent {
    public final LongPref initTimePref;

    public UploadStore(UploadController controller) {
        super(controller);
        initTimePref = new LongPref(host.context, "init_time");
    }
}
