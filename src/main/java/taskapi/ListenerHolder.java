/*
 * Pairs a replaceable callback, which may be null, with a fixed lock object that callers
 * synchronize on.
 */
package taskapi;

/** A callback and the lock it runs under. */
public class ListenerHolder {
    public final Object lock = new Object();
    public Callback callback;

    public ListenerHolder(Callback callback) {
        this.callback = callback;
    }
}
