/*
 * Holds a setting name and the fallback that AppConfig returns when no override exists.
 */
package app.tasks;

/** A named setting with a default value. */
public class Flag {
    public final String name;
    public Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Only null falls back, so an override of false or 0 is kept.
     */
    public Object get(Object value) {
        return value == null ? defaultValue : value;
    }
}
