/*
 * Static, process-wide and false until set; it is volatile, so a write on one thread is seen by
 * reads on any other thread.
 */
package unnamed;

/**
 * Keeps the crash-report flag that SdkConfig.Builder.build() hands on.
 */
public final class ReportSettings {

    private static volatile boolean enabled;

    private ReportSettings() {
    }

    public static void setEnabled(boolean enabled) {
        ReportSettings.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
