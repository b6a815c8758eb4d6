package com.nd.statis;

import android.util.Log;

/**
 * Stand-in for the statistics SDK's log.
 */
final class AdLog {
    static void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
