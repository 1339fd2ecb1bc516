/*
 * A mutable slot that holds any value, with no logic of its own.
 */
package app.tasks;

/** Holds a value for kind 15. */
public class TaskHolder {
    public Object value;
}
