/*
 * Runs a compiled statement and returns the number of rows it changed, as
 * SQLiteStatement.executeUpdateDelete reports it.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/** A compiled UPDATE or DELETE statement. */
public class UpdateStatement {
    private final SQLiteStatement statement;

    public UpdateStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
