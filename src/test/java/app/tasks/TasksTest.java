/*
 * Covers the remaining task kinds on small holders: listeners, refresh with backoff, retry,
 * remote-call timeout and client connection changes. Fakes and callbacks all write into one calls
 * list, so each test checks both what ran and in what order. A one-thread
 * ScheduledThreadPoolExecutor serves as the refresh executor, and its queue shows retries waiting
 * to run.
 */
package app.tasks;

import static app.tasks.Checks.await;
import static app.tasks.Checks.logged;
import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.ConnectionResult;

import api.ClientConnection;
import apiclient.ClientHolder;
import apiclient.ConnectionFactory;
import apiclient.ConnectionHolder;
import common.ClientOwner;
import params.TaskParams;
import refresh.RefreshState;
import refresh.RefreshTask;
import retry.RetryTask;
import source.TaskSource;
import taskapi.ListenerHolder;
import taskapi.RpcCallback;
import taskapi.TaskFuture;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final List<Object> calls = new ArrayList<>();
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * Records connect and each disconnect reason in calls, so kinds 23 and 24 can be checked in
     * order.
     */
    private class Client implements ClientConnection {
        public void connect() {
            calls.add("connect");
        }

        public void disconnect(String reason) {
            calls.add(reason);
        }
    }

    /**
     * Builds a RefreshTask over futures that are already settled. The id always completes with
     * "id"; the token completes with the given value or, when it is null, fails with IOException.
     * Each id fetch adds "fetch" to calls, which counts how often a refresh actually ran.
     */
    private RefreshTask refresh(Object token) {
        TaskFuture idTask = new TaskFuture();
        TaskFuture tokenTask = new TaskFuture();
        idTask.complete("id");
        if (token == null) {
            tokenTask.completeExceptionally(new IOException());
        } else {
            tokenTask.complete(token);
        }
        return new RefreshTask(new TaskSource() {
            public TaskFuture getIdTask() {
                calls.add("fetch");
                return idTask;
            }

            public TaskFuture getTokenTask() {
                return tokenTask;
            }
        }, executor);
    }

    @Test
    public void kind8RunsTheCallbackUnderItsLock() {
        ListenerHolder holder = new ListenerHolder(null);
        // With a null callback, kind 8 does nothing. Once a callback is set, it records whether it
        // runs holding holder.lock, and a single true shows it ran once and under the lock.
        new TaskRunnable(holder, 8).run();
        holder.callback = () -> calls.add(Thread.holdsLock(holder.lock));
        new TaskRunnable(holder, 8).run();
        assertEquals(List.of(true), calls);
    }

    @Test
    public void kind13StoresTheIdAndTokenAndClearsTheBackoff() throws InterruptedException {
        RefreshTask task = refresh("token");
        // A backoff end 1 ms after the epoch is already past, so the refresh runs. Success resets
        // the end to 0, stores the id and token and queues no retry.
        task.stateStore.setRefreshState(new RefreshState(new Date(1)));
        new TaskRunnable(task, 13).run();
        // The outcome is polled with await because it may arrive on another thread.
        await(() -> task.stateStore.getRefreshState().backoffEndTime.getTime() == 0);
        assertEquals("id", task.id);
        assertEquals("token", task.token);
        assertTrue(executor.getQueue().isEmpty());
    }

    @Test
    public void kind13BacksOffAndRetriesWhenAFetchFails() throws InterruptedException {
        RefreshTask task = refresh(null);
        // A failed token fetch moves the backoff end into the future, queues one retry and leaves
        // the token unset.
        new TaskRunnable(task, 13).run();
        await(() -> task.stateStore.getRefreshState().backoffEndTime.after(new Date()) && executor.getQueue().size() == 1);
        assertNull(task.token);
        // Run again inside the backoff, kind 13 does not fetch but queues a second retry. After
        // shutdownNow it does neither, so "fetch" appears only once.
        new TaskRunnable(task, 13).run();
        assertEquals(2, executor.getQueue().size());
        executor.shutdownNow();
        new TaskRunnable(task, 13).run();
        assertEquals(List.of("fetch"), calls);
    }

    @Test
    public void kinds14To15And26RunAsWritten() {
        // Kind 14 runs the RetryTask's action at once on the test thread.
        new TaskRunnable(new RetryTask(() -> calls.add("retry")), 14).run();
        assertEquals(List.of("retry"), calls);
        // For a TaskHolder, the constructor sets kind 15 whatever number is passed in, and running
        // that task does not throw.
        TaskRunnable holderTask = new TaskRunnable(new TaskHolder(), 3);
        assertEquals(15, holderTask.kind);
        holderTask.run();
        // The constructor taking a ConnectionFactory and TaskParams picks its own kind; the test
        // expects running it to throw NullPointerException.
        assertThrows(NullPointerException.class, new TaskRunnable(new ConnectionFactory(), new TaskParams())::run);
    }

    @Test
    public void kind21FailsOnlyAPendingCall() throws InterruptedException {
        RpcCallback finished = new RpcCallback();
        finished.complete("done");
        // An RpcCallback that already holds a result keeps it, and nothing is logged.
        new TaskRunnable(finished, 21).run();
        assertEquals("done", finished.join());
        assertFalse(logged("No response"));
        RpcCallback pending = new RpcCallback();
        // A pending call is failed with an exception whose message is TIMEOUT, and "No response"
        // is logged.
        new TaskRunnable(pending, 21).run();
        ExecutionException failure = assertThrows(ExecutionException.class, pending::get);
        assertEquals("TIMEOUT", failure.getCause().getMessage());
        assertTrue(logged("No response"));
    }

    @Test
    public void kinds23To25ReconnectDisconnectAndReportTheConnection() {
        ClientHolder holder = new ClientHolder(new Client());
        // Kind 23 connects the client, kind 24 disconnects it with a reason that names the client
        // class and sign-out, and kind 25 passes a ConnectionResult with SIGN_IN_REQUIRED to the
        // consumer. calls holds these three results in that order.
        new TaskRunnable(holder, 23).run();
        new TaskRunnable(new ClientOwner(holder), 24).run();
        new TaskRunnable(new ConnectionHolder(calls::add), 25).run();
        assertEquals("connect", calls.get(0));
        assertEquals(Client.class.getName() + " disconnecting because it was signed out.", calls.get(1));
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, ((ConnectionResult) calls.get(2)).getErrorCode());
    }
}
