/*
 * Replaces the manager's callback, then starts the measurement service with the register-trigger
 * action.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

/** Registers the trigger with the measurement service under a new callback. */
public class ThreadTask implements Runnable {
    private final TriggerManager manager;

    /** The kind is not stored. */
    public ThreadTask(TriggerManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The new callback is published through the volatile field before startService, so other
        // threads see it; the old callback is replaced without reset().
        manager.callback = new TriggerCallback();
        Context context = manager.host.context;
        context.startService(new Intent("app.tasks.action.REGISTER_TRIGGER").setClassName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
