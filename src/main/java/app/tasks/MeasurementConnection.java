/*
 * Wraps a reference to a service client; it has no logic of its own.
 */
package app.tasks;

/** The connection of a service client to the measurement service. */
public class MeasurementConnection {
    public final ServiceOwner client;

    public MeasurementConnection(ServiceOwner client) {
        this.client = client;
    }
}
