// Stand-in for the support library's close helper: closes, adding a failure to a given Throwable.
package android.support.v4.media.session;

import java.io.Closeable;

public class b_2 {
    public static void b(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Exception e) {
            if (cause == null) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            cause.addSuppressed(e);
        }
    }
}
