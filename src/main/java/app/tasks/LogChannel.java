/*
 * Prints messages at one fixed priority under the "Measurement" tag; the argument variants append
 * their values after the message.
 */
package app.tasks;

import android.util.Log;

/** Writes measurement messages at one priority, joined with their arguments by ", ". */
public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "Measurement", message);
    }

    public void logArg(Object arg, String message) {
        // Example: logArg(3, "Retry") prints "Retry, 3".
        log(message + ", " + arg);
    }

    public void logArgs(Object arg, String message, Object arg2) {
        log(message + ", " + arg + ", " + arg2);
    }
}
