/*
 * Declares the flags as shared constants; the L suffixes box the defaults as Long objects, which
 * the cast in getLong needs, and a plain int default would fail that cast.
 */
package app.tasks;

/** The measurement flags. */
public final class Flags {
    public static final Flag SGTM_BATCH_UPLOAD = new Flag("sgtm_batch_upload", false);
    public static final Flag SGTM_UPLOAD_MIN_LATENCY = new Flag("sgtm_upload_min_latency", 5000L);
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag("trigger_uri_max_age", 86400000L);
    public static final Flag UPLOAD_MIN_LATENCY = new Flag("upload_min_latency", 500L);
}
