/*
 * One static flag for the process, false until set; it is volatile, so a value set on one thread
 * is seen by reads on other threads.
 */
package unnamed;

/**
 * Keeps the crash-report flag that SdkConfig.Builder.build() hands on.
 */
public final class CrashSettings {

    private static volatile boolean enabled;

    private CrashSettings() {
    }

    public static void setEnabled(boolean enabled) {
        CrashSettings.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
