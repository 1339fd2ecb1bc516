/*
 * Runs kind 17 on a HandlerHolder that pairs the background messaging service with a main-looper
 * handler, after setUp queues two work items. Each item returns its own intent and records its
 * completion in order. The stored callback handle and the static flag I.B choose the path. With
 * handle 1 and B set, every intent ends up in I.handled and the service stops itself. With handle
 * 0, the intents are logged and dropped, and with B cleared they are left in H.
 */
package app.tasks;

import static app.tasks.Checks.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;
import common.WorkItem;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import util.HandlerHolder;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final FlutterFirebaseMessagingBackgroundService service = Robolectric.setupService(FlutterFirebaseMessagingBackgroundService.class);
    private final List<String> completed = new ArrayList<>();
    private final List<Intent> queued = new ArrayList<>();

    @Before
    public void setUp() {
        // H, I.handled and I.B are static, so each test resets them; otherwise intents from an
        // earlier test would stay in the lists.
        FlutterFirebaseMessagingBackgroundService.H.clear();
        FlutterFirebaseMessagingBackgroundService.I.handled.clear();
        FlutterFirebaseMessagingBackgroundService.I.B.set(true);
        // drain writes the callback handle through AppContextHolder.applicationContext, so that
        // field must be set first.
        AppContextHolder.applicationContext = RuntimeEnvironment.getApplication();
        for (String action : new String[] {"first", "second"}) {
            Intent intent = new Intent(action);
            queued.add(intent);
            // Each completion records the item's action, so the final list shows which items
            // finished and in what order.
            service.mCompatQueue.add(new WorkItem() {
                public Intent getIntent() {
                    return intent;
                }

                public void complete() {
                    completed.add(action);
                }
            });
        }
    }

    private void drain(long callbackHandle) throws InterruptedException {
        // commit writes synchronously, so the handle is stored before the worker thread starts.
        AppContextHolder.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit().putLong("callback_handle", callbackHandle).commit();
        Thread worker = new Thread(new TaskRunnable(new HandlerHolder(service, new Handler(Looper.getMainLooper())), 17));
        worker.start();
        // The worker posts to the main handler, so the test keeps idling the main looper and
        // rejoins every 5 ms until the worker ends; otherwise those posts would not run while the
        // test waits.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(5);
        }
        // Both items are completed in queue order on every path, including when messages are
        // dropped or held back.
        assertEquals(List.of("first", "second"), completed);
    }

    @Test
    public void kinds17And16HandEachMessageToDartThenStopTheService() throws InterruptedException {
        drain(1);
        assertEquals(queued, FlutterFirebaseMessagingBackgroundService.I.handled);
        // One more idle runs the stop posted after the queue drained, and the service then reports
        // that it stopped itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void kind17DropsMessagesWithoutACallbackHandle() throws InterruptedException {
        // A handle of 0 makes kind 17 log that no handler is registered and hand nothing on, yet
        // both items are still completed.
        drain(0);
        assertTrue(logged("no onBackgroundMessage handler has been registered"));
        assertTrue(FlutterFirebaseMessagingBackgroundService.I.handled.isEmpty());
    }

    @Test
    public void kind17QueuesMessagesUntilDartHasStarted() throws InterruptedException {
        // With I.B false, the intents are kept in H in arrival order and none is handled.
        FlutterFirebaseMessagingBackgroundService.I.B.set(false);
        drain(1);
        assertEquals(queued, FlutterFirebaseMessagingBackgroundService.H);
        assertTrue(FlutterFirebaseMessagingBackgroundService.I.handled.isEmpty());
    }
}
