/*
 * fail completes the call with the IOException and returns false if the call had already
 * completed.
 */
package taskapi;

import java.io.IOException;

/** A pending remote call. */
public class RpcCallback extends TaskFuture {
    public boolean fail(IOException failure) {
        return completeExceptionally(failure);
    }
}
