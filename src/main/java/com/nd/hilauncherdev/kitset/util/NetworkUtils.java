package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

/**
 * Waits for a network connection.
 */
public class NetworkUtils {

    /**
     * True as soon as a connection is up, false when none came up within timeoutMs. Call it off
     * the main thread: it sleeps while it waits.
     */
    public static boolean isNetworkAvailable(Context context, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            if (DeviceUtil.isNetworkAvailable(context)) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
