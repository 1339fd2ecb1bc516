/*
 * Builds one instance of each core measurement component for a context and initializes them all
 * before the constructor returns. Components keep a back-reference to this host and reach one
 * another through its fields, so the host is their shared hub. The static ensure methods let
 * callers assert that a component exists and has been initialized.
 */
package app.tasks;

import android.content.Context;

/** Creates and holds the measurement components of one app context. */
public class MeasurementHost {
    public final Context context;
    public final WorkerThread workerThread;
    public final EventLogger logger;
    public final MeasurementPrefs prefs;
    public final AppConfig config = new AppConfig();
    public final TriggerManager triggerManager;
    public final MeasurementUtils utils;
    /**
     * Stays null until an UploadScheduler initializes and registers itself here.
     */
    public UploadScheduler uploadScheduler;
    private final ServiceOwner serviceClient;

    public MeasurementHost(Context context) {
        this.context = context;
        workerThread = new WorkerThread(this);
        logger = new EventLogger(this);
        prefs = new MeasurementPrefs(this);
        triggerManager = new TriggerManager(this);
        utils = new MeasurementUtils(this);
        serviceClient = new ServiceOwner(this);
        // All components are constructed first and only then initialized, in this order; the
        // worker thread has already been started by its own constructor.
        for (MeasurementComponent component : new MeasurementComponent[] {workerThread, logger, prefs, triggerManager, utils, serviceClient}) {
            component.initialize();
        }
    }

    public ServiceOwner getServiceClient() {
        return serviceClient;
    }

    public static void ensureInitialized(MeasurementComponent component) {
        ensurePresent(component);
        component.checkInitialized();
    }

    public static void ensureReady(MeasurementComponent component) {
        ensureInitialized(component);
    }

    public static void ensureActive(MeasurementComponent component) {
        ensureInitialized(component);
    }

    /**
     * Null means the component was never created, which is a separate failure from the
     * not-initialized check.
     */
    public static void ensurePresent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
