/*
 * Opens the private upload database at initialize and keeps its trigger uri table there.
 */
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The upload database, "measurement.db", with its trigger uris. */
public class UploadPipeline extends UploadComponent {
    private SQLiteDatabase database;

    public UploadPipeline(UploadController controller) {
        super(controller);
    }

    @Override
    public void initialize() {
        super.initialize();
        // The database is opened only here, so getDatabase returns null and isReady and cleanUp
        // throw NullPointerException before initialize has run.
        database = host.context.openOrCreateDatabase("measurement.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets a repeat initialize pass over an existing table.
        database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public boolean isReady() {
        return database.isOpen();
    }

    public void cleanUp() {
        // Deletes only the rows whose timestamp is null; rows with any timestamp stay.
        database.delete("trigger_uris", "timestamp_millis IS NULL", null);
    }
}
