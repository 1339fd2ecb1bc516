/*
 * Keeps the current RefreshState in one mutable field. It starts at time 0, so no backoff is in
 * force before the first failure.
 */
package refresh;

import java.util.Date;

/** Keeps the refresh state. */
public class RefreshStateStore {
    private RefreshState state = new RefreshState(new Date(0));

    public RefreshState getRefreshState() {
        return state;
    }

    public void setRefreshState(RefreshState state) {
        this.state = state;
    }
}
