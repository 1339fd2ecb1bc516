/*
 * Keeps one Play services failed-connection listener in a final field for other code to reach.
 */
package apiclient;

import com.google.android.gms.common.internal.BaseGmsClient;

/** Holds the listener of failed connections. */
public class ConnectionHolder {
    public final BaseGmsClient.BaseOnConnectionFailedListener callbacks;

    public ConnectionHolder(BaseGmsClient.BaseOnConnectionFailedListener callbacks) {
        this.callbacks = callbacks;
    }
}
