/*
 * Exposes the in-background flag as a BooleanPref in the shared measurement preferences file.
 */
package app.tasks;

/** The measurement preferences. */
public class MeasurementPrefs extends MeasurementComponent {
    public final BooleanPref inBackgroundPref;

    public MeasurementPrefs(MeasurementHost host) {
        super(host);
        inBackgroundPref = new BooleanPref(host.context, "in_background");
    }
}
