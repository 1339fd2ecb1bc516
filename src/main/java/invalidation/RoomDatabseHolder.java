/*
 * Keeps a temp log table of table ids with an invalidated flag, marks tables in it, and holds the
 * observers plus a statement that clears the flags.
 */
package invalidation;

import java.util.concurrent.atomic.AtomicBoolean;

import iteration.SafeIterableMap;
import sqlite.Database;
import sqlite.UpdateStatement;

/** Tracks which tables were written, in a temp log table, and the observers to tell. */
public class RoomDatabseHolder {
    public final Database database;
    public UpdateStatement cleanupStatement;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final SafeIterableMap<Object, ObserverWrapper> observers = new SafeIterableMap<>();

    public RoomDatabseHolder(Database database) {
        this.database = database;
        // A TEMP table lasts only for this connection, so it is created on each open, and IF NOT
        // EXISTS lets a repeat run pass.
        database.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        // The compiled statement resets every invalidated flag from 1 to 0 in one update.
        cleanupStatement = new UpdateStatement(database.db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
    }

    public boolean isInitialized() {
        return database.db.isOpen();
    }

    public void markInvalidated(int tableId) {
        // INSERT OR REPLACE on the primary key keeps one row per table: marking table 5 twice
        // still leaves one row, with invalidated set to 1.
        database.db.execSQL("INSERT OR REPLACE INTO room_table_modification_log (table_id, invalidated) VALUES (?, 1)", new Object[] {tableId});
        pendingRefresh.set(true);
    }
}
