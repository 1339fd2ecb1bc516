/*
 * Queues tasks until the connection is marked up, then runs them in order on the calling thread.
 * connect() drains the queue, and a disconnect clears the flag so that later tasks queue again.
 */
package app.tasks;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/** The client of the measurement service: runs tasks once connected. */
public class ServiceOwner extends MeasurementComponent {
    private boolean connected;
    private final List<Runnable> waiting = new ArrayList<>();

    public ServiceOwner(MeasurementHost host) {
        super(host);
    }

    public void runWhenConnected(Runnable task) {
        if (connected) {
            task.run();
        } else {
            waiting.add(task);
        }
    }

    public void connect() {
        connected = true;
        // connected is set first, so a task that calls runWhenConnected during the drain runs at
        // once instead of queueing; a task that throws leaves the rest queued.
        while (!waiting.isEmpty()) {
            waiting.remove(0).run();
        }
    }

    public static void handleServiceDisconnected(ServiceOwner owner, ComponentName name) {
        owner.connected = false;
        owner.host.logger.infoLog.logArg(name.flattenToShortString(), "Measurement service disconnected");
    }

    public boolean usesRemoteService() {
        // True only when the Play services package is installed with a positive version.
        return host.utils.getServiceVersion() > 0;
    }

    /** The flag is not stored. */
    public AppMetadata createAppMetadata(boolean flag) {
        return new AppMetadata(host.context.getPackageName());
    }
}
