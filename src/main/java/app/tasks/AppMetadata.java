/*
 * Carries only the package name, which service intents send as an extra.
 */
package app.tasks;

/** What the measurement service is told of the app. */
public class AppMetadata {
    public final String packageName;

    public AppMetadata(String packageName) {
        this.packageName = packageName;
    }
}
