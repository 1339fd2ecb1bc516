/*
 * Reads and writes one long under a fixed key in the private measurement preferences file.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/** One long key of the "measurement" SharedPreferences. */
public class LongPref {
    private final SharedPreferences prefs;
    private final String key;

    public LongPref(Context context, String key) {
        this.prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
        this.key = key;
    }

    public long get() {
        // A key that was never written reads as 0, so a stored 0 cannot be told apart from an
        // unset key.
        return prefs.getLong(key, 0);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
