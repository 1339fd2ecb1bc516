/*
 * Starts the measurement service with the backgrounded action, carrying the package name from the
 * metadata.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

/** Tells the measurement service that the app went to the background. */
public class UploadTask implements Runnable {
    private final ServiceOwner owner;
    private final AppMetadata metadata;

    /** The kind is not stored. */
    public UploadTask(ServiceOwner owner, AppMetadata metadata, int kind) {
        this.owner = owner;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        Context context = owner.host.context;
        // setClassName targets the service by explicit component name; the owner's connected state
        // is not checked before sending.
        context.startService(new Intent("app.tasks.action.APP_BACKGROUNDED").setClassName(context, "com.google.android.gms.measurement.AppMeasurementService").putExtra("package_name", metadata.packageName));
    }
}
