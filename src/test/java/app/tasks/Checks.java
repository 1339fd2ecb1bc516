/*
 * Shared checks for the tests. logged scans Robolectric's captured log for a message containing
 * the text. await polls a condition until another thread makes it true.
 */
package app.tasks;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** What the tests check again and again: the log, and a state that another thread reaches. */
final class Checks {
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries 10 ms apart give the other thread about five seconds before the test fails
        // with an AssertionError.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("Timed out");
    }
}
