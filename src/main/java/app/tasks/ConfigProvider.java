/*
 * AppConfig asks this per package; returning null selects the flag default.
 */
package app.tasks;

/** Supplied by the caller: a flag's value for a package, or null for its default. */
public interface ConfigProvider {
    Object get(String packageName, Flag flag);
}
