/*
 * Answers device checks from the host context: the installed Play services version, membership in
 * a comma list and the attribution permission.
 */
package app.tasks;

import android.content.pm.PackageManager;

import java.util.Arrays;

/** Checks of the device and the app for measurement. */
public class MeasurementUtils extends MeasurementComponent {
    public MeasurementUtils(MeasurementHost host) {
        super(host);
    }

    public long getServiceVersion() {
        try {
            // A missing package yields 0, which usesRemoteService reads as absent.
            return host.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean matchesConfig(String packageName, String value) {
        // Items must match exactly: matchesConfig("b", "a,b") is true, but matchesConfig("b", "a,
        // b") is false because split keeps the space.
        return value != null && Arrays.asList(value.split(",")).contains(packageName);
    }

    public int getTriggerEligibility() {
        return host.context.checkSelfPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION") == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }
}
