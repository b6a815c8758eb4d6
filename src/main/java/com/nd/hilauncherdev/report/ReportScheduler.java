package com.nd.hilauncherdev.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily active report: once a day that the launcher runs, an "active" event is logged with
 * the day as its label. Checked a minute after each start and then every hour.
 */
public class ReportScheduler {

    /** Event id of the daily active report. */
    static final int EVENT_DAILY_ACTIVE = 14010001;

    private static final long FIRST_DELAY = 60 * 1000L;
    private static final long INTERVAL = 60 * 60 * 1000L;

    private static Runnable task;

    public static synchronized void schedule(final Handler handler) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
        task = new Runnable() {
            @Override
            public void run() {
                reportIfNewDay(DataPaths.getContext());
                handler.postDelayed(this, INTERVAL);
            }
        };
        handler.postDelayed(task, FIRST_DELAY);
    }

    static void reportIfNewDay(Context context) {
        if (context == null) {
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        SharedPreferences prefs = context.getSharedPreferences("report", Context.MODE_PRIVATE);
        if (!today.equals(prefs.getString("last_active_day", null))) {
            EventLogger.logEvent(context, EVENT_DAILY_ACTIVE, today);
            prefs.edit().putString("last_active_day", today).commit();
        }
    }
}
