/*
 * A single hook that takes no arguments and returns nothing; ListenerHolder keeps one.
 */
package taskapi;

/** Supplied by the caller: told of an event. */
public interface Callback {
    void onEvent();
}
