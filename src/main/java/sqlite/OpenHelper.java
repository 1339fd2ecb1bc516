/*
 * Opens nothing itself: each getWritableDatabase call wraps the database it was built with in a
 * new DatabaseTransaction.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** Hands out the writable database for transactions. */
public class OpenHelper {
    private final SQLiteDatabase db;

    public OpenHelper(SQLiteDatabase db) {
        this.db = db;
    }

    public DatabaseTransaction getWritableDatabase() {
        return new DatabaseTransaction(db);
    }
}
