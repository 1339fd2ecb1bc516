/*
 * Each call returns a TaskFuture that completes with the id or the token.
 */
package source;

import taskapi.TaskFuture;

/** Supplied by the caller: fetches the id and the token. */
public interface TaskSource {
    TaskFuture getIdTask();

    TaskFuture getTokenTask();
}
