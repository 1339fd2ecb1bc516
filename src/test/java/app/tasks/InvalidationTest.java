/*
 * Drives kind 12 on a RoomDatabseHolder over an in-memory SQLite database with two observers: one
 * watches tables 1, 2 and 5, the other watches table 9. Each test marks tables through
 * markInvalidated and runs the task. It then checks which table sets reached the observers and how
 * many rows of room_table_modification_log still have invalidated = 1.
 */
package app.tasks;

import static app.tasks.Checks.logged;
import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import invalidation.ObserverWrapper;
import invalidation.RoomDatabseHolder;
import sqlite.Database;

@RunWith(RobolectricTestRunner.class)
public class InvalidationTest {
    /**
     * SQLiteDatabase.create(null) gives a fresh in-memory database, and JUnit builds a new
     * instance for each test, so no rows carry over between tests.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final RoomDatabseHolder holder = new RoomDatabseHolder(new Database(db));
    private final List<Set<Integer>> told = new ArrayList<>();
    private final List<Set<Integer>> toldOther = new ArrayList<>();

    /**
     * putIfAbsent registers each observer only once, even when a test calls this helper again;
     * with no ids it only registers them.
     */
    private RoomDatabseHolder invalidated(int... tableIds) {
        holder.observers.putIfAbsent("observer", new ObserverWrapper(new int[] {1, 2, 5}, told::add));
        holder.observers.putIfAbsent("other", new ObserverWrapper(new int[] {9}, toldOther::add));
        for (int tableId : tableIds) {
            holder.markInvalidated(tableId);
        }
        return holder;
    }

    /**
     * Counts the log rows still flagged; kind 12 resets the flags it reads to 0.
     */
    private long flagged() {
        return DatabaseUtils.queryNumEntries(db, "room_table_modification_log", "invalidated = 1");
    }

    @Test
    public void kind12TellsTheObserversOfInvalidatedTablesOnce() {
        // With tables 1, 2 and 3 marked, the first observer is told once with {1, 2}, the part
        // that overlaps its tables. Table 3 matches no observer, and the observer of table 9 is
        // never called.
        new TaskRunnable(invalidated(1, 2, 3), 12).run();
        assertEquals(List.of(Set.of(1, 2)), told);
        assertTrue(toldOther.isEmpty());
        assertEquals(0, flagged());
        // Setting flags by SQL alone is not enough. With no markInvalidated since the last run,
        // kind 12 reads nothing, so the observer is not told again and all three rows stay
        // flagged.
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 1");
        new TaskRunnable(holder, 12).run();
        assertEquals(1, told.size());
        assertEquals(3, flagged());
    }

    @Test
    public void kind12WaitsForAnOpenTransaction() {
        invalidated(1);
        // While a transaction is open, kind 12 tells nobody and leaves the flag for table 1 in
        // place; that flag was set before the transaction, so ending it without success does not
        // undo it.
        db.beginTransaction();
        new TaskRunnable(holder, 12).run();
        db.endTransaction();
        assertTrue(told.isEmpty());
        assertEquals(1, flagged());
    }

    @Test
    public void kind12LogsAFailingDatabaseAndSkipsAClosedOne() {
        invalidated(1);
        // Dropping the log table makes the tracker's query fail; kind 12 logs the failure and run
        // does not throw.
        db.execSQL("DROP TABLE room_table_modification_log");
        new TaskRunnable(holder, 12).run();
        assertTrue(logged("Cannot run invalidation tracker. Is the db closed?"));
        db.close();
        // pendingRefresh is forced on so the run has work to do; with the database closed it still
        // tells no observer.
        holder.pendingRefresh.set(true);
        new TaskRunnable(holder, 12).run();
        assertTrue(told.isEmpty());
    }

    @Test
    public void collectInvalidatedIdsReadsAndResetsTheFlags() {
        TaskRunnable task = new TaskRunnable(invalidated(), 12);
        // Without a cleanup statement, an empty log still yields an empty set, but once a flag is
        // set the call throws IllegalStateException.
        holder.cleanupStatement = null;
        assertTrue(task.collectInvalidatedIds().isEmpty());
        holder.markInvalidated(4);
        assertThrows(IllegalStateException.class, task::collectInvalidatedIds);
        // A second holder on the same database supplies a working cleanup statement. The flag for
        // table 4 survived the failed call, so both 4 and 7 come back and every flag is reset.
        holder.cleanupStatement = new RoomDatabseHolder(holder.database).cleanupStatement;
        holder.markInvalidated(7);
        assertEquals(Set.of(4, 7), task.collectInvalidatedIds());
        assertEquals(0, flagged());
    }
}
