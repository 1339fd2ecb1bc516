/*
 * Carries one intent and a latch into a call on the background service when run. A thread waiting
 * on the latch stays blocked until the counting down happens on the other side.
 */
package dispatch;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

/** Hands one message to the Dart side, which counts the latch down. */
public class IntentRunnable implements Runnable {
    private final Intent intent;
    private final CountDownLatch latch;

    /** The kind is not stored. */
    public IntentRunnable(Intent intent, int kind, CountDownLatch latch) {
        this.intent = intent;
        this.latch = latch;
    }

    @Override
    public void run() {
        FlutterFirebaseMessagingBackgroundService.I.handle(intent, latch);
    }
}
