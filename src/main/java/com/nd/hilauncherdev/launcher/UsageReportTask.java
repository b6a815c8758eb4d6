package com.nd.hilauncherdev.launcher;

import android.content.Context;

/**
 * Reports, off the UI thread, how the home screen's items are spread over the screens and which
 * special items it holds.
 */
class UsageReportTask implements Runnable {

    final UsageStatistics statistics;

    private final Context context;

    UsageReportTask(UsageStatistics statistics, Context context) {
        this.statistics = statistics;
        this.context = context;
    }

    @Override
    public void run() {
        statistics.reportScreenItems(context);
        UsageStatistics.reportItemTypes(context);
    }
}
