/*
 * Bundles a session owner with two time values captured together, for code that acts on the owner
 * later; it has no behavior of its own.
 */
package app.tasks;

/** The app's move to the background, at the given times. */
public class ForegroundTask {
    public final SessionOwner owner;
    public final long elapsedRealtime;
    public final long timestampMillis;

    public ForegroundTask(SessionOwner owner, long elapsedRealtime, long timestampMillis) {
        this.owner = owner;
        this.elapsedRealtime = elapsedRealtime;
        this.timestampMillis = timestampMillis;
    }
}
