/*
 * A static slot for the context; it stays null until the app assigns it.
 */
package appcontext;

import android.content.Context;

/** The application context, set by the app at start. */
public class AppContextHolder {
    public static Context applicationContext;
}
