/*
 * Holds the current trigger callback; the field is volatile so that a swap made on one thread
 * shows on the others.
 */
package app.tasks;

/** Keeps the callback of the trigger registration. */
public class TriggerManager extends MeasurementComponent {
    public volatile TriggerCallback callback;

    public TriggerManager(MeasurementHost host) {
        super(host);
    }
}
