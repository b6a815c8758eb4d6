/*
 * Handles a broadcast by saving battery records on a schedule and keeping a per-day battery-level
 * history. handleIntent first runs the record step. That step queues a BatteryLogTask when the
 * minute is not zero and the hour is odd. On even days of the month during hour 3 it also cleans
 * old database logs and saves a record inline. handleIntent then writes the current level into the
 * half-hour slot of a '#'-separated string kept in BatteryPrefs under battery_level_at_hour. An
 * exception anywhere in handleIntent is printed and the history is not written.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.BatteryLogDatabase;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryMemoryManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

import java.util.Calendar;

public class BatteryPointLogReceiver extends HiBroadcastStaticReceiver {

    /**
     * Both checks read the current local time. Example: 13:20 queues the task (minute 20, hour 13
     * odd), while 13:00 and 14:20 do not.
     */
    private void recordHourlyBattery(final Context context, Calendar calendar) {
        // 记录曲线图数据
        if (calendar.get(Calendar.MINUTE) != 0 && calendar.get(Calendar.HOUR_OF_DAY) % 2 != 0) {
            //记录电池数据
            ThreadUtil.execute(new BatteryLogTask(this, context));
        }

        // 每两天写入一次数据库
        if (calendar.get(Calendar.DAY_OF_MONTH) % 2 == 0 && calendar.get(Calendar.HOUR_OF_DAY) == 3) {
            // Example: day 4 at 03:xx passes, but day 5 or hour 4 does not. Every broadcast
            // arriving within that hour repeats the cleanup, and it runs on the calling thread.
            BatteryLogDatabase batteryLogHelper = null;
            try {
                batteryLogHelper = new BatteryLogDatabase(context);
                batteryLogHelper.cleanOldLogs();
                BatteryMemoryManager.getInstance(context).saveBatteryRecord();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (batteryLogHelper != null) {
                    batteryLogHelper.close();
                }
            }
        }
    }


    @Override
    public void handleIntent(Context context, Intent intent) {
        try {
            // All three calendars start at the current time; todayStart and intentTime are then
            // rebuilt from calendar's fields with seconds set to 0, so their difference is the
            // time elapsed since midnight.
            Calendar calendar = Calendar.getInstance();
            Calendar todayStart = Calendar.getInstance();
            Calendar intentTime = Calendar.getInstance();
            //电池按小时记录
            recordHourlyBattery(context, calendar);

            todayStart.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            intentTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);

            //计算时间间隔
            long millisecDvalue = intentTime.getTimeInMillis() - todayStart.getTimeInMillis();
            final int HALF_HOUR_MILL = 30 * 60 * 1000;
            // Integer division picks the half-hour slot, 0 to 47 across a day. Example: 09:45 is
            // 585 minutes = 35,100,000 ms; divided by 1,800,000 that is 19.5, truncated to slot
            // 19.
            int hourInterval = (int) (millisecDvalue / HALF_HOUR_MILL);

            //记录
            StringBuilder builder = new StringBuilder();
            String histroyStr = null;
            final String initString = "0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0";
            // Every broadcast in slot 0 (00:00 to 00:29) starts from the all-zero template instead
            // of the stored string, so the previous day's levels are dropped.
            if (hourInterval == 0) {
                histroyStr = initString;
            } else {
                histroyStr = BatteryPrefs.getInstance(context).getString("battery_level_at_hour", initString);
            }
            String[] levels = histroyStr.split("#");
            int currentLevel = BatteryHelper.getBatteryLevel(context, null);
            // Only the current slot is overwritten, and later slots keep whatever the template or
            // stored string holds. The string needs more than hourInterval fields; otherwise the
            // exception is caught below and nothing is saved.
            levels[hourInterval] = String.valueOf(currentLevel);

            int levelLength = levels.length;
            // Rejoins the fields with '#' between them and no trailing separator, which is the
            // format split back apart above.
            for (int i = 0; i < levelLength; i++) {
                if (i == levelLength - 1) {
                    builder.append(levels[i]);
                } else {
                    builder.append(levels[i]).append("#");
                }
            }

            BatteryPrefs.getInstance(context).putString("battery_level_at_hour", builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
