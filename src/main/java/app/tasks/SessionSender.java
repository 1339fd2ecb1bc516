/*
 * Keeps the handler and the runnable together, so cancel() can remove pending posts of that exact
 * runnable.
 */
package app.tasks;

import android.os.Handler;

/** A session task posted on a handler, which cancel() takes back. */
public class SessionSender {
    private final Handler handler;
    private final Runnable task;

    public SessionSender(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
