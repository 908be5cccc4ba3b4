package com.agg.common.love;

/**
 * Stand-in for a third-party library's start-up call that is not served here; the app only calls init().
 * It starts nothing.
 */
public final class Love {

    private Love() {
    }

    public static void init() {
    }
}
