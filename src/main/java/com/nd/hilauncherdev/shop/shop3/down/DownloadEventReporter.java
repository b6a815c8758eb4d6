package com.nd.hilauncherdev.shop.shop3.down;

import android.content.Context;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;

/**
 * Records a download-statistics event under its id.
 */
public class DownloadEventReporter {

    public static void report(Context context, int eventId) {
        EventLogger.logEvent(context, eventId);
    }
}
