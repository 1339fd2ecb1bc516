/*
 * Wraps a session manager so that tasks such as ForegroundTask can reach it.
 */
package app.tasks;

/** Holds a session manager. */
public class SessionOwner {
    public final SessionManager manager;

    public SessionOwner(SessionManager manager) {
        this.manager = manager;
    }
}
