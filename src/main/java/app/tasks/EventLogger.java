/*
 * Gives the measurement code five channels, one per Android log priority, all writing under one
 * tag.
 */
package app.tasks;

import android.util.Log;

/** The measurement log, one channel a priority. */
public class EventLogger extends MeasurementComponent {
    /**
     * Each channel only fixes a priority; LogChannel does the formatting.
     */
    public final LogChannel infoLog = new LogChannel(Log.INFO);
    public final LogChannel debugLog = new LogChannel(Log.DEBUG);
    public final LogChannel verboseLog = new LogChannel(Log.VERBOSE);
    public final LogChannel errorLog = new LogChannel(Log.ERROR);
    public final LogChannel warningLog = new LogChannel(Log.WARN);

    public EventLogger(MeasurementHost host) {
        super(host);
    }
}
