/*
 * Resolves typed flag values for a package: the provider's answer when there is one, otherwise the
 * flag's default.
 */
package app.tasks;

/** Measurement settings: flags, overridden per package by the caller's provider. */
public class AppConfig {
    public ConfigProvider configProvider;
    public String configValue;
    public boolean restricted;

    public boolean isRestricted() {
        return restricted;
    }

    public boolean getBoolean(String packageName, Flag flag) {
        // With no provider the flag default is used; a value of the wrong type fails the cast.
        return (Boolean) flag.get(configProvider == null ? null : configProvider.get(packageName, flag));
    }

    public long getLong(String packageName, Flag flag) {
        return (Long) flag.get(configProvider == null ? null : configProvider.get(packageName, flag));
    }
}
