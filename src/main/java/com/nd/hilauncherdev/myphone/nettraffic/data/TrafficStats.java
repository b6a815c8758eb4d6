package com.nd.hilauncherdev.myphone.nettraffic.data;

import android.content.Context;

import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.data.stats.FlowStats;

import java.util.Calendar;

/**
 * The plan month's mobile use: the last calibration in this month (adjust_flow bytes) plus the
 * mobile traffic logged since it, else the month's log alone.
 */
public class TrafficStats {

    public static final FlowStats latest = new FlowStats();

    private static TrafficStats instance;
    private final Context context;

    private TrafficStats(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TrafficStats getInstance(Context context) {
        if (instance == null) {
            instance = new TrafficStats(context);
        }
        return instance;
    }

    /** The first day of the plan month that holds today (month_start_day, 1 by default). */
    public String monthStart() {
        int startDay = (int) NetTrafficPrefs.getInstance(context).getLong("month_start_day", 1);
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.DAY_OF_MONTH) < startDay) {
            c.add(Calendar.MONTH, -1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(startDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return TrafficRecorder.day(c.getTimeInMillis());
    }

    /** Recomputes FlowStats.usedFlow and returns it. */
    public long refresh() {
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(context);
        String from = monthStart();
        long logged = TrafficRecorder.getInstance(context).getTotal(TrafficRecorder.NET_MOBILE, from);
        if (prefs.getString("adjust_day", "").compareTo(from) >= 0) {
            logged += prefs.getLong("adjust_flow", 0) - prefs.getLong("adjust_base", 0);
        }
        FlowStats.usedFlow = logged;
        return FlowStats.usedFlow;
    }

    /** Calibrates: the plan month's use is the given bytes as of now. */
    public void adjust(long bytes) {
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(context);
        prefs.putLong("adjust_flow", bytes);
        prefs.putLong("adjust_base", TrafficRecorder.getInstance(context).getTotal(TrafficRecorder.NET_MOBILE, monthStart()));
        prefs.putString("adjust_day", TrafficRecorder.today());
        refresh();
    }

    public void clear() {
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(context);
        prefs.putLong("adjust_flow", 0);
        prefs.putString("adjust_day", "");
        FlowStats.usedFlow = 0;
    }
}
