/*
 * Runs one of many unrelated jobs, chosen by an integer kind fixed at construction, against a
 * target object stored with it. The jobs include draining background messaging work, setting up
 * and scheduling measurement uploads, checking database invalidation, stepping list and scroll
 * animations, audio loopback, client connection callbacks and player progress polling. Some kinds
 * hand a new TaskRunnable of another kind to a handler or thread, so kinds chain: 17 drains work
 * and posts 16 when nothing is left, 20 starts a 22 for each buffer, and 18 and the default kind
 * repost themselves. Each branch casts the target without checking, so the target's type must
 * match the kind.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.JobIntentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

import kotlin.io.CloseableKt;

import adapter.TaskAdapter;
import api.ClientConnection;
import apiclient.ClientHolder;
import apiclient.ConnectionFactory;
import apiclient.ConnectionHolder;
import appcontext.AppContextHolder;
import audioplayer.AudioPlayer;
import audiorecorder.AudioRecorder;
import autoscroll.ScrollController;
import autoscroll.ScrollState;
import callback.ResultCallback;
import collect.IdSet;
import collections.EmptyIdSet;
import common.ClientOwner;
import common.JobEngine;
import common.WorkItem;
import common.WorkItemWrapper;
import dispatch.IntentRunnable;
import internal.ItemCheck;
import invalidation.ObserverWrapper;
import invalidation.RoomDatabseHolder;
import iteration.SafeIterator;
import params.TaskParams;
import player.PlayerController;
import playerview.PlayerView;
import recycler.AdapterHolder;
import recycler.AnimatorItems;
import recycler.ScrollAnimator;
import refresh.RefreshState;
import refresh.RefreshTask;
import retry.RetryTask;
import source.TaskSource;
import sql.SqlStatement;
import sqlite.DatabaseTransaction;
import sqlite.UpdateStatement;
import taskapi.Callback;
import taskapi.ListenerHolder;
import taskapi.RpcCallback;
import taskapi.TaskFuture;
import util.HandlerHolder;
import util.TaskUtils;
import wakelock.WakeLockHolder;
import widget.DrawableView;
import widget.MenuPresenter;

/**
 * The whole state is the final pair of kind and target, so one instance always runs the same
 * branch and can be posted again unchanged, as the self-reposting kinds do.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default player-polling branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch. For kind 26, built by the factory constructor, this
     * holds the params and not the factory.
     */
    public final Object target;

    /**
     * The kind is always 15 here, whatever the index argument, and the holder becomes the target.
     */
    public TaskRunnable(TaskHolder holder, int index) {
        this.kind = 15;
        this.target = holder;
    }

    /**
     * Always kind 0; the flag does not change the kind, and the dispatcher becomes the target.
     */
    public TaskRunnable(UploadDispatcher dispatcher, boolean flag) {
        this.kind = 0;
        this.target = dispatcher;
    }

    /**
     * Always kind 4. Only the controller is stored, so run() rebuilds the controller's components.
     * The task argument is not kept.
     */
    public TaskRunnable(UploadController controller, ControllerTask task) {
        this.kind = 4;
        this.target = controller;
    }

    /**
     * Always kind 26. The params object becomes the target, and the factory is not stored.
     */
    public TaskRunnable(ConnectionFactory factory, TaskParams params) {
        this.kind = 26;
        this.target = params;
    }

    /**
     * Handles queued work items one at a time until none are left. It takes an item from the job
     * engine first and from the compat queue second. If no callback handle is registered it only
     * logs a warning. If the service's started flag is false it parks the intent in the static
     * list H. Otherwise it posts an IntentRunnable to the main looper and waits on a latch. Every
     * path then completes the item. When both sources are empty, it posts a kind-16 runnable and
     * returns.
     */
    private void dispatchQueuedMessages() {
        while (true) {
            // The service and its engine are read again on every pass of the loop, through a
            // target that must be a HandlerHolder.
            JobIntentService jobService = ((HandlerHolder) this.target).service;
            JobEngine jobEngine = jobService.mJobImpl;
            WorkItem workItem = null;
            // Work handed over by the job engine comes first, then the compat queue.
            if (jobEngine != null) {
                JobWorkItem dequeueWork = null;
                // Params are read and dequeued under the engine's lock. A null params value
                // produces no item, so the loop moves on to the compat queue.
                synchronized (jobEngine.lock) {
                    JobParameters params = jobEngine.params;
                    if (params != null) {
                        try {
                            // A SecurityException is only logged. The item stays null, so the
                            // compat queue is tried next.
                            dequeueWork = params.dequeueWork();
                        } catch (SecurityException e) {
                            Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
                        }
                    }
                }
                if (dequeueWork != null) {
                    // The extras class loader is set to the service's loader so that parcelable
                    // extras in the dequeued intent can be unmarshalled with the app's classes.
                    dequeueWork.getIntent().setExtrasClassLoader(jobEngine.service.getClassLoader());
                    workItem = new WorkItemWrapper(jobEngine, dequeueWork);
                }
            }
            // The compat queue is checked only when the engine gave nothing. Removing index 0
            // takes the oldest entry first.
            if (workItem == null) {
                synchronized (jobService.mCompatQueue) {
                    if (jobService.mCompatQueue.size() > 0) {
                        workItem = (WorkItem) jobService.mCompatQueue.remove(0);
                    }
                }
            }

            HandlerHolder handlerHolder = (HandlerHolder) this.target;
            if (workItem == null) {
                // With no work left, this posts a kind-16 runnable whose target is this object;
                // that branch calls processorFinished on the same service.
                handlerHolder.handler.post(new TaskRunnable(this, 16));
                return;
            }
            Intent intent = workItem.getIntent();
            FlutterFirebaseMessagingBackgroundService service = (FlutterFirebaseMessagingBackgroundService) handlerHolder.service;

            Context context = AppContextHolder.applicationContext;
            // Reads the stored handle with a default of 0, and the code treats 0 as no handler
            // registered.
            long callbackHandle = context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).getLong("callback_handle", 0L);

            if (callbackHandle == 0) {
                Log.w("FLTFireMsgService", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            } else {
                List list = FlutterFirebaseMessagingBackgroundService.H;
                boolean queued = false;
                // The started-flag check and the add happen together under the list's monitor, so
                // any other code that takes the same lock cannot interleave between them.
                synchronized(list) {
                    if (!FlutterFirebaseMessagingBackgroundService.I.B.get()) {
                        Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                        list.add(intent);
                        queued = true;
                    }
                }
                if (!queued) {
                    // A latch of count 1 makes this worker thread block until the latch is counted
                    // down. This code leaves that to the posted IntentRunnable that holds the
                    // latch, so items are dispatched one after another.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    new Handler(service.getMainLooper()).post(new IntentRunnable(intent, 13, countDownLatch));
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        // An interrupt is logged and not rethrown, and the loop goes on to
                        // complete the item.
                        Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
                    }
                }
            }
            // Reached in all three cases (warning, queued and dispatched), so a queued intent's
            // work item is completed before the intent itself is handled.
            workItem.complete();
        }
    }

    /**
     * Collects the ids of tables flagged as invalidated and clears the flags. It reads the first
     * column of every log row with invalidated = 1 into a set, builds the result through
     * TaskUtils.buildSet, and runs the cleanup statement only when that result is non-empty. For
     * example, flagged rows with ids 2 and 5 give {2, 5} and one cleanup update. Kind 12 calls it
     * inside its own transaction.
     */
    public IdSet collectInvalidatedIds() {
        RoomDatabseHolder tracker = (RoomDatabseHolder) this.target;
        IdSet tableIds = new IdSet();
        SqlStatement query = new SqlStatement("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1);
        // The cursor is closed on both paths. On a throw, closeFinally gets the throwable before
        // it is rethrown, and on success it gets null.
        Cursor cursor = tracker.database.query(query, null);
        try {
            while (cursor.moveToNext()) {
                int tableId = cursor.getInt(0);
                tableIds.add(tableId);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        CloseableKt.closeFinally(cursor, null);
        IdSet invalidatedIds = TaskUtils.buildSet(tableIds);
        // An empty result skips the write, so a check that finds nothing makes no database change.
        if (!invalidatedIds.entries.isEmpty()) {
            // A missing cleanup statement throws IllegalStateException, which the kind-12 caller
            // catches and logs, replacing the result with an empty set.
            if (tracker.cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            UpdateStatement statement = tracker.cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            statement.executeUpdateDelete();
        }
        return invalidatedIds;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // j = 0 is the default change delay in kind 10. j3 = 1000 is the default upload latency in
        // kind 3 and the default repost delay in the default branch.
        long j = 0;
        long j3 = 1000;
        switch (i) {
            case 0:
                ((UploadDispatcher) this.target).controller.runUploads();
                return;
            case 1:
                // Reports a disconnect for the component name built from the host's context.
                ServiceOwner serviceOwner = ((MeasurementConnection) this.target).client;
                Context serviceContext = serviceOwner.host.context;
                ServiceOwner.handleServiceDisconnected(serviceOwner, new ComponentName(serviceContext, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 2:
                // Makes sure the worker thread is initialized, then posts a kind-2 ClientTask for
                // the owner reached through the target's C field.
                ServiceOwner billingOwner = ((MeasurementConnection) ((com.google.android.gms.internal.play_billing.s0_2) this.target).C).client;
                WorkerThread workerThread = billingOwner.host.workerThread;
                MeasurementHost.ensureInitialized(workerThread);
                workerThread.post(new ClientTask(billingOwner, 2));
                return;
            case 3:
                // Marks the app as backgrounded. It logs, stores true in the background preference
                // and sets the in-memory flag. Unless the config is restricted, it records the
                // session and cancels the delayed task. It then logs the timestamp, sends a
                // background event to the service client if the client supports it, and optionally
                // schedules a batch upload.
                ForegroundTask foregroundTask = (ForegroundTask) this.target;
                SessionManager sessionManager = foregroundTask.owner.manager;
                sessionManager.checkOnWorkerThread();
                MeasurementHost measurementHost = sessionManager.host;
                EventLogger foregroundLogger = measurementHost.logger;
                MeasurementHost.ensureInitialized(foregroundLogger);
                foregroundLogger.infoLog.log("Application going to the background");
                MeasurementPrefs prefs = measurementHost.prefs;
                MeasurementHost.ensureReady(prefs);
                prefs.inBackgroundPref.set(true);
                sessionManager.checkOnWorkerThread();
                sessionManager.inBackground = true;
                AppConfig appConfig = measurementHost.config;
                // The session record and the cancelling of the starter's delayed task happen only
                // when the config is not restricted.
                if (!appConfig.isRestricted()) {
                    SessionStarter sessionStarter = sessionManager.starter;
                    sessionStarter.record(foregroundTask.elapsedRealtime, false, false);
                    sessionStarter.delayedTask.cancel();
                }
                EventLogger backgroundLogger = measurementHost.logger;
                MeasurementHost.ensureInitialized(backgroundLogger);
                backgroundLogger.debugLog.logArg(foregroundTask.timestampMillis, "Application backgrounded at: timestamp_millis");
                TriggerManager triggerManager = measurementHost.triggerManager;
                MeasurementHost.ensureActive(triggerManager);
                triggerManager.checkOnWorkerThread();
                triggerManager.checkInitialized();
                MeasurementHost measurementHost2 = triggerManager.host;
                ServiceOwner client = measurementHost2.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                // The remote service must be recent enough to take the background event.
                boolean supported = true;
                // Only a remote service is version-checked. A remote version of 242599 skips the
                // UploadTask, while 242600 or a non-remote client goes ahead.
                if (client.usesRemoteService()) {
                    MeasurementUtils clientUtils = client.host.utils;
                    MeasurementHost.ensureReady(clientUtils);
                    if (clientUtils.getServiceVersion() < 242600) {
                        supported = false;
                    }
                }
                if (supported) {
                    ServiceOwner client2 = measurementHost2.getServiceClient();
                    client2.checkOnWorkerThread();
                    client2.checkInitialized();
                    AppMetadata metadata = client2.createAppMetadata(true);
                    client2.runWhenConnected(new UploadTask(client2, metadata, 1));
                }
                // When the batch flag is on, the latency stays at 1000 ms if the package name
                // matches the config value. Otherwise it comes from the min-latency flag for this
                // package.
                if (appConfig.getBoolean(null, Flags.SGTM_BATCH_UPLOAD)) {
                    MeasurementUtils sgtmUtils = measurementHost.utils;
                    MeasurementHost.ensureReady(sgtmUtils);
                    Context context = measurementHost.context;
                    String packageName = context.getPackageName();
                    if (!sgtmUtils.matchesConfig(packageName, appConfig.configValue)) {
                        j3 = appConfig.getLong(context.getPackageName(), Flags.SGTM_UPLOAD_MIN_LATENCY);
                    }
                    MeasurementHost.ensureInitialized(backgroundLogger);
                    backgroundLogger.verboseLog.logArg(j3, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementHost.ensurePresent(measurementHost.uploadScheduler);
                    measurementHost.uploadScheduler.scheduleUpload(j3);
                    return;
                }
                return;
            case 4:
                // Builds the controller's components in a fixed order: listener, pipeline, config
                // provider, store, worker, scheduler, monitor, dispatcher. Each is initialized
                // before it is assigned. It then marks the controller initialized, cleans the
                // pipeline, purges stale trigger URIs, records the first init time and starts
                // uploads.
                UploadController uploadController = (UploadController) this.target;
                uploadController.getWorker().checkOnWorkerThread();
                uploadController.uploadListener = new UploadListener(uploadController);
                UploadPipeline uploadPipeline = new UploadPipeline(uploadController);
                uploadPipeline.initialize();
                uploadController.pipeline = uploadPipeline;
                AppConfig config = uploadController.getConfig();
                ConfigProvider configProvider = uploadController.configProvider;
                // Throws before the config is touched if no provider is set.
                Preconditions.checkNotNull(configProvider);
                config.configProvider = configProvider;
                UploadStore uploadStore = new UploadStore(uploadController);
                uploadStore.initialize();
                uploadController.store = uploadStore;
                UploadWorker uploadWorker = new UploadWorker(uploadController);
                uploadWorker.initialize();
                uploadController.uploadWorker = uploadWorker;
                UploadScheduler uploadScheduler = new UploadScheduler(uploadController, 1);
                uploadScheduler.initialize();
                uploadController.uploadScheduler = uploadScheduler;
                UploadMonitor uploadMonitor = new UploadMonitor(uploadController);
                uploadMonitor.initialize();
                uploadController.monitor = uploadMonitor;
                UploadDispatcher uploadDispatcher = new UploadDispatcher(uploadController);
                uploadController.dispatcher = uploadDispatcher;
                // A mismatch between initialized and expected counts is only logged.
                // Initialization is still marked complete below.
                if (uploadController.initializedCount != uploadController.expectedCount) {
                    uploadController.getLogger().errorLog.logArgs(uploadController.initializedCount, "Not all upload components initialized", uploadController.expectedCount);
                }
                uploadController.initialized.set(true);
                uploadController.getLogger().verboseLog.log("UploadController is now fully initialized");
                uploadController.getWorker().checkOnWorkerThread();
                UploadPipeline uploadPipeline2 = uploadController.pipeline;
                UploadController.requireInitialized(uploadPipeline2);
                uploadPipeline2.cleanUp();
                UploadPipeline uploadPipeline3 = uploadController.pipeline;
                UploadController.requireInitialized(uploadPipeline3);
                uploadPipeline3.checkOnWorkerThread();
                uploadPipeline3.checkInitialized();
                if (uploadPipeline3.isReady()) {
                    Flag maxAge = Flags.TRIGGER_URI_MAX_AGE;
                    // A max age of 0 turns the stale trigger URI purge off.
                    if ((Long) maxAge.get(null) != 0) {
                        SQLiteDatabase database = uploadPipeline3.getDatabase();
                        MeasurementHost measurementHost3 = uploadPipeline3.host;
                        // The abs() comparison deletes rows off in either direction. With a max
                        // age of 1000 and now at 5000, a stored 3500 (diff 1500) is deleted and a
                        // stored 4200 (diff 800) is kept.
                        int rowsDeleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (rowsDeleted > 0) {
                            EventLogger cleanupLogger = measurementHost3.logger;
                            MeasurementHost.ensureInitialized(cleanupLogger);
                            cleanupLogger.verboseLog.logArg(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // Zero means unset, so the init time is written only the first time this runs.
                if (uploadController.store.initTimePref.get() == 0) {
                    uploadController.store.initTimePref.set(System.currentTimeMillis());
                }
                // Uploads start only after every component above exists and the initialized flag
                // is set.
                uploadController.runUploads();
                return;
            case 5:
                // Registers a trigger only when eligibility equals 1. It resets any existing
                // callback and then runs the manager's kind-3 ThreadTask on a new plain thread,
                // not on the worker. Any other eligibility value only logs a warning.
                MeasurementHost measurementHost4 = (MeasurementHost) this.target;
                MeasurementUtils eligibilityUtils = measurementHost4.utils;
                MeasurementHost.ensureReady(eligibilityUtils);
                eligibilityUtils.checkOnWorkerThread();
                if (eligibilityUtils.getTriggerEligibility() == 1) {
                    TriggerManager triggerManager2 = measurementHost4.triggerManager;
                    MeasurementHost.ensureActive(triggerManager2);
                    triggerManager2.checkOnWorkerThread();
                    TriggerCallback triggerCallback = triggerManager2.callback;
                    if (triggerCallback != null) {
                        triggerCallback.reset();
                    }
                    MeasurementHost.ensureActive(triggerManager2);
                    ThreadTask threadTask = new ThreadTask(triggerManager2, 3);
                    Thread thread = new Thread(threadTask);
                    thread.start();
                } else {
                    EventLogger triggerLogger = measurementHost4.logger;
                    MeasurementHost.ensureInitialized(triggerLogger);
                    triggerLogger.warningLog.log("registerTrigger called but app not eligible");
                }
                return;
            case 6:
                // Schedules an upload using the latency from the upload-min-latency flag.
                MeasurementHost measurementHost5 = ((TaskOwnerHolder) this.target).host;
                MeasurementHost.ensurePresent(measurementHost5.uploadScheduler);
                measurementHost5.uploadScheduler.scheduleUpload((Long) Flags.UPLOAD_MIN_LATENCY.get(null));
                return;
            case 7:
                // Forces a wake lock off on timeout, under its lock. If one release leaves it
                // still held, as when several acquires are outstanding, the count is set to 1 and
                // the last release is done so that it ends fully released.
                synchronized(((WakeLockHolder) this.target).lock) {
                    if (((WakeLockHolder) this.target).isHeld()) {
                        Log.e("WakeLock", ((WakeLockHolder) this.target).tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        ((WakeLockHolder) this.target).release();
                        if (((WakeLockHolder) this.target).isHeld()) {
                            ((WakeLockHolder) this.target).count = 1;
                            ((WakeLockHolder) this.target).releaseLast();
                        }
                    }
                }
                return;
            case 8:
                // The callback is read and invoked while holding the holder's lock. A null
                // callback means nothing happens.
                synchronized(((ListenerHolder) this.target).lock) {
                    Callback callback = ((ListenerHolder) this.target).callback;
                    if (callback != null) {
                        callback.onEvent();
                    }
                }
                return;
            case 9:
                // State 1 cancels the running animator first, and state 2 goes straight to the
                // fade. Any other state does nothing. Both paths mark state 3 and animate from the
                // current value down to 0 over 500 ms.
                ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                int state = scrollAnimator.animationState;
                ValueAnimator valueAnimator = scrollAnimator.animator;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                scrollAnimator.animationState = 3;
                // Starting from the current animated value lets the fade continue from where the
                // animation stands instead of jumping.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 10:
                // Runs the recycler's pending item animations through the holder cast to
                // AnimatorItems: removals, then moves, changes and additions. If every pending
                // list is empty, nothing happens.
                AdapterHolder h0 = ((RecyclerView) this.target).h0;
                if (h0 != null) {
                    AnimatorItems animatorItems = (AnimatorItems) h0;
                    ArrayList arrayList = animatorItems.pendingRemovals;
                    boolean z = !arrayList.isEmpty();
                    ArrayList arrayList2 = animatorItems.pendingMoves;
                    boolean z2 = !arrayList2.isEmpty();
                    ArrayList arrayList3 = animatorItems.pendingChanges;
                    boolean z3 = !arrayList3.isEmpty();
                    ArrayList arrayList4 = animatorItems.pendingAdditions;
                    boolean z4 = !arrayList4.isEmpty();
                    if (z || z2 || z4 || z3) {
                        Iterator it = arrayList.iterator();
                        if (it.hasNext()) {
                            Object next = it.next();
                            ItemCheck.check(next);
                            throw null;
                        }
                        arrayList.clear();
                        if (z2) {
                            // Each non-empty pending list is copied into a batch recorded in
                            // movesList and then cleared, so new requests collect separately from
                            // the batch being run.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            ArrayList arrayList6 = animatorItems.movesList;
                            arrayList6.add(arrayList5);
                            arrayList2.clear();
                            if (z) {
                                Object obj8 = arrayList5.get(0);
                                ItemCheck.check(obj8);
                                throw null;
                            }
                            Iterator it2 = arrayList5.iterator();
                            if (it2.hasNext()) {
                                Object next2 = it2.next();
                                ItemCheck.check(next2);
                                throw null;
                            }
                            arrayList5.clear();
                            arrayList6.remove(arrayList5);
                        }
                        if (z3) {
                            // Changes follow the same pattern as moves, batched into changesList
                            // and cleared from the pending list.
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList3);
                            ArrayList arrayList8 = animatorItems.changesList;
                            arrayList8.add(arrayList7);
                            arrayList3.clear();
                            if (z) {
                                Object obj9 = arrayList7.get(0);
                                ItemCheck.check(obj9);
                                throw null;
                            }
                            Iterator it3 = arrayList7.iterator();
                            if (it3.hasNext()) {
                                Object next3 = it3.next();
                                ItemCheck.check(next3);
                                throw null;
                            }
                            arrayList7.clear();
                            arrayList8.remove(arrayList7);
                        }
                        if (z4) {
                            ArrayList arrayList9 = new ArrayList();
                            arrayList9.addAll(arrayList4);
                            ArrayList arrayList10 = animatorItems.additionsList;
                            arrayList10.add(arrayList9);
                            arrayList4.clear();
                            if (z || z2 || z3) {
                                // Additions wait for the longer of the move and change durations
                                // that are present. For example, moves of 250 with no changes give
                                // 250.
                                long j7 = z2 ? animatorItems.moveDuration : 0L;
                                if (z3) {
                                    j = animatorItems.changeDuration;
                                }
                                long max = Math.max(j7, j);
                                Object obj10 = arrayList9.get(0);
                                ItemCheck.check(obj10);
                                throw null;
                            }
                            Iterator it4 = arrayList9.iterator();
                            if (it4.hasNext()) {
                                Object next4 = it4.next();
                                ItemCheck.check(next4);
                                throw null;
                            }
                            arrayList9.clear();
                            arrayList10.remove(arrayList9);
                        }
                    }
                }
                return;
            case 11:
                ((StaggeredGridLayoutManager) this.target).J();
                return;
            case 12:
                // Checks for invalidated tables under the database read lock. It goes ahead only
                // if the holder is initialized, it flips the pending-refresh flag from true to
                // false, and the writable database is not already in a transaction. It then
                // collects ids in its own transaction. A closed-database exception leaves an empty
                // set instead, and the lock is always released.
                Lock readLock = ((RoomDatabseHolder) this.target).database.readWriteLock.readLock();
                readLock.lock();
                Set invalidatedIds;
                try {
                    // compareAndSet lets only one run consume a pending refresh. A false result
                    // returns, and the finally block still unlocks.
                    if (((RoomDatabseHolder) this.target).isInitialized() && ((RoomDatabseHolder) this.target).pendingRefresh.compareAndSet(true, false) && !((RoomDatabseHolder) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        DatabaseTransaction t = ((RoomDatabseHolder) this.target).database.getOpenHelper().getWritableDatabase();
                        t.beginTransaction();
                        try {
                            invalidatedIds = collectInvalidatedIds();
                            t.setTransactionSuccessful();
                        } finally {
                            // The transaction ends even when collecting throws, before the outer
                            // catches turn the error into an empty set.
                            t.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } catch (SQLiteException e2) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } finally {
                    readLock.unlock();
                }
                // Observers are notified only for a non-empty set, after the read lock is
                // released, while holding the observers' monitor.
                if (!invalidatedIds.isEmpty()) {
                    RoomDatabseHolder roomDatabseHolder = (RoomDatabseHolder) this.target;
                    synchronized(roomDatabseHolder.observers) {
                        Iterator it5 = roomDatabseHolder.observers.iterator();
                        while (true) {
                            SafeIterator safeIterator = (SafeIterator) it5;
                            if (!safeIterator.hasNext()) {
                                // The loop ends by returning once the iterator is exhausted.
                                return;
                            }
                            ((ObserverWrapper) ((Map.Entry) safeIterator.next()).getValue()).notifyInvalidated(invalidatedIds);
                        }
                    }
                }
                return;
            case 13:
                // Refreshes only if canRefresh allows it. If the current time is still before the
                // backoff end (for example now at 3000 ms and backoff ending at 5000 ms), it
                // schedules a retry instead. Otherwise it waits on the id and token tasks together
                // and chains a TaskAdapter on the executor. A kind-7 ResultCallback is attached to
                // the chained result.
                RefreshTask refreshTask = (RefreshTask) this.target;
                if (refreshTask.canRefresh()) {
                    RefreshState refreshState = refreshTask.stateStore.getRefreshState();
                    Date date = new Date(System.currentTimeMillis());
                    if (date.before(refreshState.backoffEndTime)) {
                        refreshTask.scheduleRetry();
                    } else {
                        TaskSource taskSource = (TaskSource) refreshTask.source;
                        TaskFuture idTask = taskSource.getIdTask();
                        TaskFuture tokenTask = taskSource.getTokenTask();
                        TaskFuture combined = TaskUtils.whenAll(idTask, tokenTask);
                        TaskAdapter taskAdapter = new TaskAdapter(refreshTask, idTask, tokenTask, 2);
                        ScheduledExecutorService scheduledExecutorService = refreshTask.executor;
                        TaskFuture chained = combined.chain(scheduledExecutorService, taskAdapter);
                        TaskUtils.whenAll(chained).addListener(scheduledExecutorService, new ResultCallback(refreshTask, 7, chained));
                    }
                }
                return;
            case 14:
                RetryTask retryTask = (RetryTask) this.target;
                // Runs the target's retry.
                retryTask.retry();
                return;
            case 15:
                TaskHolder holder = (TaskHolder) this.target;
                Object value = holder.value;
                return;
            case 16:
                ((HandlerHolder) ((TaskRunnable) this.target).target).service.processorFinished();
                return;
            case 17:
                dispatchQueuedMessages();
                return;
            case 18:
                // Steps the auto-scroll by one animation frame. A pending reset restarts the ramp
                // at the current time with no stop time and a stop value of 0.5. The animation
                // continues while no stop has been set, or while the ramp-down period after the
                // stop has not passed, and shouldAnimate still holds. Otherwise animating is
                // cleared and the step is not reposted.
                ScrollController scrollController = (ScrollController) this.target;
                if (scrollController.animating) {
                    ScrollState scrollState = scrollController.scroller;
                    if (scrollController.needsReset) {
                        scrollController.needsReset = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = startTime;
                        scrollState.stopTime = -1L;
                        scrollState.deltaTime = startTime;
                        scrollState.stopValue = 0.5f;
                    }
                    if ((scrollState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + scrollState.rampDownDuration) && scrollController.shouldAnimate()) {
                        View view = scrollController.target;
                        if (scrollController.needsCancel) {
                            scrollController.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends a synthetic cancel event (action 3) at 0,0 so the view drops
                            // its current touch gesture before scrolling, then recycles the event.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A deltaTime of 0 means the ramp was never started, so there is no
                        // previous time to measure from.
                        if (scrollState.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float progress = scrollState.getValueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scrollState.deltaTime;
                        scrollState.deltaTime = currentAnimationTimeMillis;
                        // The factor 4p − 4p² is 0 at p = 0 and p = 1 and peaks at 1 when p = 0.5.
                        // For example, 16 ms elapsed, p = 0.5 and velocity 10 give 16 × 1 × 10 =
                        // 160.
                        int delta = (int) (elapsed * (progress * 4.0f + -4.0f * progress * progress) * scrollState.velocity);
                        scrollController.listView.scrollListBy(delta);
                        // Reposts this same runnable for the next animation frame, which keeps the
                        // scroll going until the stop condition fails.
                        view.postOnAnimation(this);
                        return;
                    }
                    scrollController.animating = false;
                }
                return;
            case 19:
                Object pendingValue;
                // Takes the stored value f and sets it back to A_2.k under lock a. The taken value
                // is then passed to f outside the lock.
                synchronized(((androidx.lifecycle.A_2) this.target).a) {
                    pendingValue = ((androidx.lifecycle.A_2) this.target).f;
                    ((androidx.lifecycle.A_2) this.target).f = androidx.lifecycle.A_2.k;
                }
                ((androidx.lifecycle.A_2) this.target).f(pendingValue);
                return;
            case 20:
                // Loops recorded audio back to playback. It flushes the track, rewinds it and
                // starts playing. While playing, if the recorder is not locked, it copies
                // bufferLength samples into the play buffer and starts a thread running kind 22 to
                // process the next input. Each pass writes bufferSize samples, and that write
                // paces the loop.
                AudioPlayer audioPlayer = (AudioPlayer) this.target;
                audioPlayer.audioTrack.flush();
                audioPlayer.audioTrack.setPlaybackHeadPosition(0);
                audioPlayer.audioTrack.play();
                while (audioPlayer.playing) {
                    AudioTrack audioTrack = audioPlayer.audioTrack;
                    AudioRecorder audioRecorder = audioPlayer.recorder;
                    short[] playBuffer = audioRecorder.playBuffer;
                    if (!audioRecorder.locked) {
                        // When the recorder is locked the copy is skipped, so the previous
                        // contents of the play buffer are written again.
                        System.arraycopy(audioRecorder.recordBuffer, 0, playBuffer, 0, audioRecorder.bufferLength);
                        TaskRunnable taskRunnable = new TaskRunnable(audioRecorder, 22);
                        new Thread(taskRunnable).start();
                    }
                    audioTrack.write(playBuffer, 0, audioPlayer.bufferSize);
                }
                return;
            case 21:
                RpcCallback rpcCallback = (RpcCallback) this.target;
                IOException timeout = new IOException("TIMEOUT");
                // Fails the call with a TIMEOUT IOException, and logs only when fail reports that
                // this call completed it.
                if (rpcCallback.fail(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 22:
                ((AudioRecorder) this.target).process();
                return;
            case 23:
                ((ClientHolder) this.target).reconnect();
                return;
            case 24:
                // The disconnect reason is the client's class name followed by the signed-out
                // suffix.
                ClientHolder clientHolder = ((ClientOwner) this.target).holder;
                ClientConnection clientConnection = clientHolder.client;
                String name = clientConnection.getClass().getName();
                clientConnection.disconnect(name.concat(" disconnecting because it was signed out."));
                return;
            case 25:
                ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
                // Reports a connection failure to the holder's callbacks.
                connectionHolder.callbacks.onConnectionFailed(new ConnectionResult(4));
                return;
            case 26:
                throw null;
            case 27:
                DrawableView drawableView = (DrawableView) this.target;
                // Clears the pending callback field before the drawable state is reapplied.
                drawableView.pendingCallback = null;
                drawableView.drawableStateChanged();
                return;
            case 28:
                // Shows the overflow menu only when both the toolbar's menu view A and its
                // presenter S exist. Otherwise it does nothing.
                ActionMenuView actionMenuView = ((Toolbar) this.target).A;
                if (actionMenuView != null) {
                    MenuPresenter menuPresenter = actionMenuView.S;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Polls a player's progress. If the player's source differs from the view's, the
                // view is told the source changed. Then it reposts itself: after 200 ms in state
                // 2, after 500 ms in state 3 while playing, and after 1000 ms in state 3 while
                // paused. Any other state stops the polling. With no player, nothing runs.
                PlayerView playerView = (PlayerView) this.target;
                PlayerController player = playerView.player;
                if (player != null) {
                    if (player.getSource() != playerView.source) {
                        playerView.onSourceChanged();
                    }
                    int playbackState = playerView.player.getPlaybackState();
                    Handler handler = playerView.handler;
                    if (playbackState != 2) {
                        if (playbackState != 3) {
                            return;
                        }
                        if (playerView.player.isPlaying()) {
                            j3 = 500;
                        }
                    } else {
                        j3 = 200;
                    }

                    handler.postDelayed(this, j3);
                    return;
                }
                return;
        }
    }

    /**
     * Accepts any kind and target pair, and nothing checks that the target's type matches what
     * that kind's branch casts it to.
     */
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
