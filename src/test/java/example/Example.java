/*
 * Builds three targets the way a caller would and runs kinds 8, 12 and 13 on them, printing the
 * results. The targets are a listener holder, a table tracker over an in-memory SQLite database
 * with one observer, and a refresh task whose token arrives on an executor thread.
 */
package example;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tasks.TaskRunnable;
import invalidation.ObserverWrapper;
import invalidation.RoomDatabseHolder;
import refresh.RefreshTask;
import source.TaskSource;
import sqlite.Database;
import taskapi.ListenerHolder;
import taskapi.TaskFuture;

/** Runs kinds 8, 12 and 13 as a caller would and prints what came back; it is not a test. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws InterruptedException {
        new TaskRunnable(new ListenerHolder(() -> System.out.println("kind 8: the callback ran")), 8).run();

        RoomDatabseHolder tracker = new RoomDatabseHolder(new Database(SQLiteDatabase.create(null)));
        tracker.observers.putIfAbsent("observer", new ObserverWrapper(new int[] {1, 2}, ids -> System.out.println("kind 12: tables invalidated " + ids)));
        // Marks table 2, one of the observer's tables 1 and 2, before kind 12 runs.
        tracker.markInvalidated(2);
        new TaskRunnable(tracker, 12).run();

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        RefreshTask refresh = new RefreshTask(new TaskSource() {
            public TaskFuture getIdTask() {
                TaskFuture id = new TaskFuture();
                id.complete("id-1");
                return id;
            }

            public TaskFuture getTokenTask() {
                TaskFuture token = new TaskFuture();
                // The token completes later on the executor, so run returns before refresh.token
                // is set and the loop below waits for it.
                executor.submit(() -> token.complete("token-1"));
                return token;
            }
        }, executor);
        new TaskRunnable(refresh, 13).run();
        while (refresh.token == null) {
            Thread.sleep(10);
        }
        System.out.println("kind 13: refreshed id " + refresh.id + ", token " + refresh.token);
        // Shut down only after the token arrived, since the token task runs on this executor.
        executor.shutdown();
    }
}
