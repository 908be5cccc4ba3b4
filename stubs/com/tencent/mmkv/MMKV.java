package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MMKV's start-up call. The served MMKV AAR loads native code built for Android, which a JVM
 * can't load; this prepares the same storage folder (files/mmkv) and hands its path back.
 */
public final class MMKV {

    private MMKV() {
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
