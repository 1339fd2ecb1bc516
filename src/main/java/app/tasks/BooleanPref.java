/*
 * Writes one boolean under a fixed key in the private measurement preferences file.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/** One boolean key of the "measurement" SharedPreferences. */
public class BooleanPref {
    private final SharedPreferences prefs;
    private final String key;

    public BooleanPref(Context context, String key) {
        this.prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
        this.key = key;
    }

    public void set(boolean value) {
        // apply() saves asynchronously, so the value may not be on disk when set returns.
        prefs.edit().putBoolean(key, value).apply();
    }
}
