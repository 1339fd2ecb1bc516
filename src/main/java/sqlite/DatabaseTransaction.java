/*
 * Forwards transaction calls to a SQLiteDatabase, which expects them in order: begin, mark
 * successful, then end. Ending without the mark rolls the work back. inTransaction lets a caller
 * see an open transaction before it starts work.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** The transactions of a SQLite database. */
public class DatabaseTransaction {
    private final SQLiteDatabase db;

    public DatabaseTransaction(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
