/*
 * Keeps a fixed reference to one host for later tasks.
 */
package app.tasks;

/** Holds a measurement host for kind 6. */
public class TaskOwnerHolder {
    public final MeasurementHost host;

    public TaskOwnerHolder(MeasurementHost host) {
        this.host = host;
    }
}
