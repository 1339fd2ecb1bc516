/*
 * Wraps one action so that each retry call runs it again on the calling thread.
 */
package retry;

/** Runs an action again. */
public class RetryTask {
    private final Runnable action;

    public RetryTask(Runnable action) {
        this.action = action;
    }

    public void retry() {
        action.run();
    }
}
