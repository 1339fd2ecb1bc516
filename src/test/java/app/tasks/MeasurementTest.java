/*
 * Exercises measurement task kinds 0 to 6 against a MeasurementHost built on the Robolectric
 * application. Most work runs on the host's worker thread through onWorker. Results are read back
 * from the log, shared preferences, the trigger_uris table and the services the code started.
 * Clock-driven steps use the paused main looper and ShadowSystemClock, so delays pass by advancing
 * time rather than by sleeping.
 */
package app.tasks;

import static app.tasks.Checks.await;
import static app.tasks.Checks.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import com.google.android.gms.internal.play_billing.s0_2;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MeasurementHost host = new MeasurementHost(app);
    private final List<String> calls = new ArrayList<>();

    /**
     * Wrapping the task in a FutureTask lets the test wait up to five seconds and see any
     * exception as an ExecutionException. Posting an empty task this way also flushes everything
     * queued on the worker before it.
     */
    private void onWorker(Runnable task) throws Exception {
        FutureTask<Void> future = new FutureTask<>(task, null);
        host.workerThread.post(future);
        future.get(5, TimeUnit.SECONDS);
    }

    /**
     * Drains every service start recorded so far, so each call sees only the starts since the
     * previous call. Each start must target the measurement service class before its action is
     * collected.
     */
    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals("com.google.android.gms.measurement.AppMeasurementService", intent.getComponent().getClassName());
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * Builds a controller with its dispatcher and initializes an UploadScheduler for it; after
     * this the host exposes that scheduler as host.uploadScheduler, which later tests read.
     */
    private UploadController scheduler(ConfigProvider provider) {
        UploadController controller = new UploadController(host, provider);
        controller.dispatcher = new UploadDispatcher(controller);
        new UploadScheduler(controller, 0).initialize();
        return controller;
    }

    @Test
    public void kind0RunsTheUploads() throws Exception {
        // Kind 0 on a dispatcher starts exactly one service, with the UPLOAD action.
        onWorker(new TaskRunnable(new UploadDispatcher(new UploadController(host, null)), 0));
        assertEquals(List.of("app.tasks.action.UPLOAD"), startedActions());
    }

    @Test
    public void kinds1And2DisconnectAndConnectTheClient() throws Exception {
        ServiceOwner client = host.getServiceClient();
        client.connect();
        // Kind 1 drops the live connection and logs the service name. Actions queued afterwards
        // wait instead of running at once.
        new TaskRunnable(new MeasurementConnection(client), 1).run();
        assertTrue(logged("AppMeasurementService"));
        client.runWhenConnected(() -> calls.add("first"));
        client.runWhenConnected(() -> calls.add("second"));
        assertTrue(calls.isEmpty());
        // Kind 2 is reached through an s0_2 whose C holds the connection. After it runs, one empty
        // worker task is enough for both queued actions to run, in the order they were queued.
        s0_2 billing = new s0_2();
        billing.C = new MeasurementConnection(client);
        new TaskRunnable(billing, 2).run();
        onWorker(() -> { });
        assertEquals(List.of("first", "second"), calls);
    }

    /**
     * Posts a session task to run after 1000 ms and runs kind 3 with 42 and 7. It then idles 2 s,
     * so the session task fires unless kind 3 removed it. The final empty worker task flushes
     * anything kind 3 queued on the worker.
     */
    private SessionManager background(boolean restricted) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable sessionTask = () -> calls.add("session");
        main.postDelayed(sessionTask, 1000);
        SessionManager manager = new SessionManager(host, new SessionStarter(new SessionSender(main, sessionTask)));
        host.config.restricted = restricted;
        onWorker(new TaskRunnable(new ForegroundTask(new SessionOwner(manager), 42, 7), 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        onWorker(() -> { });
        return manager;
    }

    @Test
    public void kind3MovesTheSessionToTheBackground() throws Exception {
        SessionManager manager = background(false);
        // Unrestricted, kind 3 logs the move, stores in_background, records 42 as the start time,
        // removes the pending session task and logs 7 as the background time.
        assertTrue(logged("Application going to the background"));
        assertTrue(app.getSharedPreferences("measurement", 0).getBoolean("in_background", false));
        assertTrue(manager.inBackground);
        assertEquals(42, manager.starter.recordedTime);
        assertTrue(calls.isEmpty());
        assertTrue(logged("Application backgrounded at: timestamp_millis, 7"));
        // The APP_BACKGROUNDED start is held back until the client connects on the worker, and
        // only then does it appear.
        assertTrue(startedActions().isEmpty());
        onWorker(host.getServiceClient()::connect);
        assertEquals(List.of("app.tasks.action.APP_BACKGROUNDED"), startedActions());
    }

    @Test
    public void kind3KeepsTheSessionWhenRestricted() throws Exception {
        SessionManager manager = background(true);
        // Restricted, kind 3 records no time and leaves the session task to fire during the 2 s
        // idle.
        assertEquals(0, manager.starter.recordedTime);
        assertEquals(List.of("session"), calls);
    }

    @Test
    public void kind3SendsTheBackgroundEventOnlyToARecentRemoteService() throws Exception {
        // With the client connected, a remote package at version 242599 gets no background event
        // and one at 242600 gets it, so the boundary lies between those two versions.
        host.getServiceClient().connect();
        PackageInfo service = new PackageInfo();
        service.packageName = "com.google.android.gms";
        service.setLongVersionCode(242599);
        shadowOf(app.getPackageManager()).installPackage(service);
        background(false);
        assertTrue(startedActions().isEmpty());
        service.setLongVersionCode(242600);
        shadowOf(app.getPackageManager()).installPackage(service);
        background(false);
        assertEquals(List.of("app.tasks.action.APP_BACKGROUNDED"), startedActions());
    }

    @Test
    public void kind3SchedulesABatchUploadWithTheLatencyOfThePackage() throws Exception {
        // The provider turns SGTM_BATCH_UPLOAD on, gives SGTM_UPLOAD_MIN_LATENCY 3000 ms and
        // returns null for every other flag. The host config is then pointed at the same provider.
        scheduler((packageName, flag) -> flag == Flags.SGTM_BATCH_UPLOAD ? true : flag == Flags.SGTM_UPLOAD_MIN_LATENCY ? 3000L : null);
        host.config.configProvider = host.uploadScheduler.controller.configProvider;
        // When configValue lists this package among its comma-separated names, kind 3 uploads at
        // once.
        host.config.configValue = "other," + app.getPackageName();
        background(false);
        assertEquals(List.of("app.tasks.action.UPLOAD"), startedActions());
        // With no value, the upload waits for the latency: the 2 s idled inside background() plus
        // the 1 s advanced here make up the 3000 ms before the UPLOAD start appears.
        host.config.configValue = null;
        background(false);
        assertTrue(startedActions().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        onWorker(() -> { });
        assertEquals(List.of("app.tasks.action.UPLOAD"), startedActions());
    }

    @Test
    public void kind4BuildsTheControllerAndCleansUpTriggerUris() throws Exception {
        long now = System.currentTimeMillis();
        SQLiteDatabase database = app.openOrCreateDatabase("measurement.db", 0, null);
        database.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER)");
        // The rows cover each cleanup case: no timestamp, two days in the past, two days ahead,
        // and now. With the default max age of 86400000 ms, only the row stamped now survives.
        for (Object[] row : new Object[][] {{"none", null}, {"old", now - 86400001L * 2}, {"future", now + 86400001L * 2}, {"now", now}}) {
            ContentValues values = new ContentValues();
            values.put("trigger_uri", (String) row[0]);
            values.put("timestamp_millis", (Long) row[1]);
            database.insert("trigger_uris", null, values);
        }
        ConfigProvider provider = (packageName, flag) -> null;
        UploadController controller = new UploadController(host, provider);
        // Expecting 6 components triggers the warning "Not all upload components initialized, 5,
        // 6", yet the controller is still marked initialized and registered on the host.
        controller.expectedCount = 6;
        onWorker(new TaskRunnable(controller, new ControllerTask()));
        assertTrue(logged("Not all upload components initialized, 5, 6"));
        assertTrue(controller.initialized.get());
        assertSame(provider, host.config.configProvider);
        assertSame(controller.uploadScheduler, host.uploadScheduler);
        android.database.Cursor cursor = database.rawQuery("SELECT trigger_uri FROM trigger_uris", null);
        assertTrue(cursor.moveToNext());
        assertEquals("now", cursor.getString(0));
        assertFalse(cursor.moveToNext());
        // The init time is written on the first setup and kept: a second controller run 5 ms later
        // leaves the stored value unchanged.
        long initTime = controller.store.initTimePref.get();
        assertTrue(initTime >= now);
        assertEquals(List.of("app.tasks.action.UPLOAD"), startedActions());
        Thread.sleep(5);
        onWorker(new TaskRunnable(new UploadController(host, provider), new ControllerTask()));
        assertEquals(initTime, controller.store.initTimePref.get());
    }

    @Test
    public void kind4KeepsTriggerUrisWhenTheMaxAgeIsZero() throws Exception {
        // Flags.TRIGGER_URI_MAX_AGE is static, so the finally block restores 86400000 for later
        // tests. With a max age of 0, even a row stamped 1 is kept.
        Flags.TRIGGER_URI_MAX_AGE.defaultValue = 0L;
        try {
            SQLiteDatabase database = app.openOrCreateDatabase("measurement.db", 0, null);
            database.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER)");
            database.execSQL("INSERT INTO trigger_uris VALUES ('old', 1)");
            onWorker(new TaskRunnable(new UploadController(host, (packageName, flag) -> null), new ControllerTask()));
            assertEquals(1, android.database.DatabaseUtils.queryNumEntries(database, "trigger_uris"));
        } finally {
            Flags.TRIGGER_URI_MAX_AGE.defaultValue = 86400000L;
        }
    }

    @Test
    public void kind5RegistersTheTriggerOnlyWhenEligible() throws Exception {
        TriggerCallback old = new TriggerCallback();
        host.triggerManager.callback = old;
        // Without ACCESS_ADSERVICES_ATTRIBUTION, kind 5 only logs that the app is not eligible and
        // leaves the old callback active.
        onWorker(new TaskRunnable(host, 5));
        assertTrue(logged("registerTrigger called but app not eligible"));
        assertTrue(old.active);
        // Once the permission is granted, kind 5 swaps in a new callback, deactivates the old one
        // and starts REGISTER_TRIGGER. These happen asynchronously, so the test polls with await.
        shadowOf(app).grantPermissions("android.permission.ACCESS_ADSERVICES_ATTRIBUTION");
        onWorker(new TaskRunnable(host, 5));
        await(() -> host.triggerManager.callback != old);
        assertFalse(old.active);
        await(() -> startedActions().equals(List.of("app.tasks.action.REGISTER_TRIGGER")));
    }

    @Test
    public void kind6SchedulesAnUploadAfterTheMinimumLatency() throws Exception {
        // Kind 6 throws IllegalStateException until an upload scheduler exists.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(new TaskOwnerHolder(host), 6).run());
        scheduler(null);
        new TaskRunnable(new TaskOwnerHolder(host), 6).run();
        // After scheduler(null), kind 6 schedules an upload 500 ms out: at 499 ms nothing has
        // started, and the next millisecond starts it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        onWorker(() -> { });
        assertTrue(startedActions().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        onWorker(() -> { });
        assertEquals(List.of("app.tasks.action.UPLOAD"), startedActions());
    }

    @Test
    public void componentsThrowBeforeInitializationAndOffTheWorker() {
        // ensureInitialized rejects a component that was never initialized, and kind 5 refuses to
        // run on the test thread instead of the worker.
        assertThrows(IllegalStateException.class, () -> MeasurementHost.ensureInitialized(new EventLogger(host)));
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(host, 5).run());
    }
}
