package com.noah.pushactivity;

/**
 * Stand-in for the push library's local-notification scheduler, which is not served here; the app only
 * calls start(). It schedules nothing.
 */
public final class LocalNotificationJudge {

    private LocalNotificationJudge() {
    }

    public static void start() {
    }
}
