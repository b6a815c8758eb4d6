/*
 * The service is driven by a Runnable on the main-thread Handler. run() is posted in onCreate and
 * reposts itself every second until onDestroy removes it. Each tick turns the device-wide byte
 * counters into a per-second rate. Every 30th tick, starting with the first, it also samples
 * per-app traffic into TrafficRecorder and checks the warnings through TrafficStats. show() then
 * matches the floating window and the ongoing notification to the current settings, so a change to
 * them takes effect within a second. The static running field lets FloatServiceController stop the
 * live instance.
 */
package com.nd.hilauncherdev.myphone.nettraffic.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowDataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Traffic monitoring while `start_net_lis` is on: each second it reads the total counters and
 * shows the rate in a floating window (start_flow_win; mode 2 only while data flows) and in the
 * notification bar (notify_ico_win); each 30 seconds it logs each app's use and gives the plan
 * warnings (over_alarm: left_alarm MB left in the month; limit_alarm MB used in a day).
 */
public class NetTrafficBytesFloatService extends Service implements Runnable {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    public static NetTrafficBytesFloatService running;

    /**
     * The rate line and the warnings use separate ids, so both can show at once, and cancelling
     * the rate id leaves any warning in place.
     */
    private static final int NOTIFY_RATE = 1;
    private static final int NOTIFY_WARN = 2;

    private final Handler handler = new Handler();
    private TextView floatView;
    /**
     * -1 marks that there has been no reading yet, so the first tick reports 0 instead of the
     * whole counter.
     */
    private long lastTotal = -1;
    private int ticks;
    String rateText = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications post under this channel id, and it is created before the first tick
        // posts anything.
        nm.createNotificationChannel(new NotificationChannel("nettraffic", getString(R.string.net_traffic_main_title),
                NotificationManager.IMPORTANCE_LOW));
        // The first tick runs right away on the main thread, not after a delay.
        handler.post(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. show() runs
        // here too, so each start command applies the settings without waiting for a tick.
        show();
        return START_STICKY;
    }

    @Override
    public void run() {
        long total = android.net.TrafficStats.getTotalRxBytes() + android.net.TrafficStats.getTotalTxBytes();
        // The rate is 0 on the first tick and whenever the total drops. Otherwise it is the bytes
        // since the last tick, about one second earlier. For example, totals of 10240000 then
        // 10291200 give 51200 bytes, shown as 50KB/s.
        long rate = lastTotal < 0 || total < lastTotal ? 0 : total - lastTotal;
        lastTotal = total;
        // Shifting right by 10 divides by 1024 and truncates, so 1023 bytes shows 0KB/s.
        rateText = (rate >> 10) + "KB/s";
        // ticks starts at 0, so sampling runs on ticks 0, 30, 60 and so on: once at start and then
        // about every 30 seconds.
        if (ticks++ % 30 == 0) {
            TrafficRecorder.getInstance(this).sample();
            warn();
        }
        show();
        if (floatView != null) {
            // Mode 1 keeps the window shown at all times. Any other mode hides it while the rate
            // is 0.
            floatView.setVisibility(rate > 0 || NetTrafficPrefs.getInstance(this).getInt("win_dis_mode", 1) == 1
                    ? TextView.VISIBLE : TextView.GONE);
        }
        // Reposting at the end means a slow tick delays the next one instead of overlapping it.
        handler.postDelayed(this, 1000);
    }

    /** Puts up or takes down the window and the notification as the settings say. */
    private void show() {
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The window is built once and then kept. Turning the setting off removes it, and turning
        // it on again builds a new one.
        if (prefs.isStartFlowWin() && floatView == null) {
            floatView = new TextView(this);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | (prefs.isFixFlowWin() ? WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0),
                    PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            wm.addView(floatView, lp);
        } else if (!prefs.isStartFlowWin() && floatView != null) {
            wm.removeView(floatView);
            floatView = null;
        }
        if (floatView != null) {
            floatView.setText(rateText);
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (prefs.isNotifyIcoWin()) {
            // Reposting under the same id replaces the text each second instead of stacking
            // notifications.
            nm.notify(NOTIFY_RATE, new Notification.Builder(this, "nettraffic").setSmallIcon(R.drawable.common_setting)
                    .setContentTitle(getString(R.string.net_traffic_main_title)).setContentText(rateText)
                    .setOngoing(true).build());
        } else {
            nm.cancel(NOTIFY_RATE);
        }
    }

    /** The month and day warnings, once each a month or day (warningMonthKey, warningDayKey). */
    private void warn() {
        NetTrafficPrefs prefs = NetTrafficPrefs.getInstance(this);
        float plan = prefs.getFloat("total_net", -1f);
        Calendar planMonth = Calendar.getInstance();
        // Before the start day, the plan month began in the previous calendar month. For example,
        // with start day 15, on 3 March the key is February's.
        if (planMonth.get(Calendar.DAY_OF_MONTH) < prefs.getLong("month_start_day", 1)) {
            planMonth.add(Calendar.MONTH, -1);
        }
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(planMonth.getTime());
        String today = TrafficRecorder.today();
        // refresh also writes FlowStats.usedFlow, so other readers see the same figure as this
        // check.
        long used = TrafficStats.getInstance(this).refresh();
        float leftAlarm = prefs.getFloat("left_alarm", 5);
        // A plan of -1 (not set) or a negative left_alarm turns the month warning off. Plan and
        // threshold are in MB and are converted with 1048576. For example, with a 500 MB plan, 497
        // MB used and left_alarm 5, 3 MB is left, which is at most 5 MB, so the warning fires.
        if (prefs.isOverAlarm() && plan >= 0 && leftAlarm >= 0 && plan * 1048576 - used <= leftAlarm * 1048576
                && !month.equals(prefs.getString("warningMonthKey", ""))) {
            // The key is stored before the warning is posted. Clearing warningMonthKey, as the
            // plan dialog does, lets the warning fire again.
            prefs.putString("warningMonthKey", month);
            notifyWarning(getString(R.string.netflow_left_warning, FlowDataUtils.formatToMB((long) (plan * 1048576) - used)));
        }
        float limitAlarm = prefs.getFloat("limit_alarm", 10);
        // Today's mobile bytes come from the log alone, without the calibration offset.
        long todayUsed = TrafficRecorder.getInstance(this).getTotal(TrafficRecorder.NET_MOBILE, today);
        // This check does not depend on the over-alarm switch. A negative limit_alarm turns it
        // off, and the default is 10 MB.
        if (limitAlarm >= 0 && todayUsed >= limitAlarm * 1048576
                && !today.equals(prefs.getString("warningDayKey", ""))) {
            prefs.putString("warningDayKey", today);
            notifyWarning(getString(R.string.netflow_limit_warning, FlowDataUtils.formatToMB(todayUsed)));
        }
    }

    /**
     * Every warning reuses one id, so a later warning replaces an earlier one still on screen.
     */
    private void notifyWarning(String text) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_WARN,
                new Notification.Builder(this, "nettraffic").setSmallIcon(R.drawable.common_setting)
                        .setContentTitle(getString(R.string.net_traffic_main_title)).setContentText(text).build());
    }

    @Override
    public void onDestroy() {
        // The callbacks are removed first, so no tick runs after the window is gone.
        handler.removeCallbacks(this);
        if (floatView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_RATE);
        running = null;
        // the settings screen follows the window's state (NetSettingsActivity.flowCloseAction)
        sendBroadcast(new Intent("com.nettra.flow.close"));
        super.onDestroy();
    }
}
