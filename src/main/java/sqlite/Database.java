/*
 * Wraps one SQLiteDatabase together with a read-write lock and an OpenHelper over the same
 * database, so queries and transactions go through one connection. query runs a statement's SQL as
 * a raw query with no selection arguments, and the signal can cancel it.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sql.SqlStatement;

/** A SQLite database, its lock and its open helper. */
public class Database {
    public final SQLiteDatabase db;
    /**
     * The lock is created here but never taken inside this class; callers that share the database
     * decide how to hold it.
     */
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private final OpenHelper openHelper;

    public Database(SQLiteDatabase db) {
        this.db = db;
        openHelper = new OpenHelper(db);
    }

    public Cursor query(SqlStatement statement, CancellationSignal signal) {
        return db.rawQuery(statement.sql, null, signal);
    }

    public OpenHelper getOpenHelper() {
        return openHelper;
    }
}
