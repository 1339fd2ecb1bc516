/*
 * Base for measurement parts: the host calls initialize() once, and checkInitialized() then guards
 * their use.
 */
package app.tasks;

/** A part of the measurement host that is used only once initialized. */
public abstract class MeasurementComponent {
    public final MeasurementHost host;
    private boolean initialized;

    public MeasurementComponent(MeasurementHost host) {
        this.host = host;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            // Thrown when a component is used before initialize(), for example one built outside
            // the host's constructor loop.
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        host.workerThread.checkOnWorkerThread();
    }
}
