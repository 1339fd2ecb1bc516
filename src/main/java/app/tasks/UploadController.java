/*
 * Holds the upload components, shares the host's worker, config and logger with them, and starts
 * the upload service action. Components add their own initialization to initializedCount, which is
 * compared with expectedCount.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

/** Builds the upload components (kind 4) and runs the uploads. */
public class UploadController {
    public final MeasurementHost host;
    public final ConfigProvider configProvider;
    public UploadListener uploadListener;
    public UploadPipeline pipeline;
    public UploadStore store;
    public UploadWorker uploadWorker;
    public UploadScheduler uploadScheduler;
    public UploadMonitor monitor;
    public UploadDispatcher dispatcher;
    /**
     * Raised by UploadComponent.initialize; the five upload component fields (pipeline, store,
     * worker, scheduler and monitor) bring it to the expected 5.
     */
    public int initializedCount;
    public int expectedCount = 5;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public UploadController(MeasurementHost host, ConfigProvider configProvider) {
        this.host = host;
        this.configProvider = configProvider;
    }

    public WorkerThread getWorker() {
        return host.workerThread;
    }

    public AppConfig getConfig() {
        return host.config;
    }

    public EventLogger getLogger() {
        return host.logger;
    }

    public static void requireInitialized(UploadComponent component) {
        MeasurementHost.ensureInitialized(component);
    }

    public void runUploads() {
        // Throws IllegalStateException when called off the worker thread, before any intent is
        // sent.
        getWorker().checkOnWorkerThread();
        Context context = host.context;
        context.startService(new Intent("app.tasks.action.UPLOAD").setClassName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
