/*
 * Holds one final backoff end time, which RefreshTask reads to work out how long a retry waits.
 */
package refresh;

import java.util.Date;

/** When the refresh may run again. */
public class RefreshState {
    public final Date backoffEndTime;

    public RefreshState(Date backoffEndTime) {
        this.backoffEndTime = backoffEndTime;
    }
}
