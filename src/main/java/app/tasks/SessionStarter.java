/*
 * Stores the latest recorded time and keeps a delayed session task that can be cancelled.
 */
package app.tasks;

/** Records the session time and holds the delayed session task. */
public class SessionStarter {
    public final SessionSender delayedTask;
    public long recordedTime;

    public SessionStarter(SessionSender delayedTask) {
        this.delayedTask = delayedTask;
    }

    /** The flags are not stored. */
    public void record(long elapsedRealtime, boolean flag, boolean flag2) {
        // Each call overwrites the previous time; nothing accumulates.
        recordedTime = elapsedRealtime;
    }
}
