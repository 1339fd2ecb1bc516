/*
 * A one-way flag: it starts active, and reset() turns it off for good.
 */
package app.tasks;

/** The callback of one trigger registration, active until reset. */
public class TriggerCallback {
    public boolean active = true;

    public void reset() {
        active = false;
    }
}
