package com.nd.hilauncherdev.kitset.util;

import android.util.Log;

/**
 * Start-up trace of the launcher, written to the debug log under one tag.
 */
public class LogUtil {

    private static final String TAG = "Launcher";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
