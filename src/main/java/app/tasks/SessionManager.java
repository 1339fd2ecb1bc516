/*
 * Holds the background flag and the session starter; the flag is a plain field with no persistence
 * of its own.
 */
package app.tasks;

/** The measurement session: whether the app is in the background, and its starter. */
public class SessionManager extends MeasurementComponent {
    public boolean inBackground;
    public final SessionStarter starter;

    public SessionManager(MeasurementHost host, SessionStarter starter) {
        super(host);
        this.starter = starter;
    }
}
