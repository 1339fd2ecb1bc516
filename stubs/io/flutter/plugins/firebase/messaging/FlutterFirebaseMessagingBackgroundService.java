// Stand-in for the messaging plugin's background service; its Dart side is a plain stand-in.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlutterFirebaseMessagingBackgroundService extends JobIntentService {
    public static final List H = new ArrayList();
    public static final DartExecutor I = new DartExecutor();

    /** Stand-in for the Dart isolate: keeps each intent it is given. */
    public static class DartExecutor {
        public final AtomicBoolean B = new AtomicBoolean();
        public final List<Intent> handled = new ArrayList<>();

        /**
         * Only records the intent and counts the latch down at once, with no Dart code run, unlike
         * the plugin's background executor.
         */
        public void handle(Intent intent, CountDownLatch latch) {
            handled.add(intent);
            latch.countDown();
        }
    }
}
