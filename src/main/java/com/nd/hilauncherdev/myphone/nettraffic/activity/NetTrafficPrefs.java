/*
 * Wraps one shared preferences file named "nettraffic" behind a lazily created singleton, offering
 * typed getters and setters plus helpers that format stored settings into localized summary
 * strings. Every write commits synchronously before returning. Dedicated accessors cover fixed
 * keys such as the total allowance, window display mode, alarm thresholds and floating-window
 * flags, while the generic put and get methods let other classes use any key, for example the
 * warning keys the alarm input callbacks reset to empty.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowDataUtils;

public class NetTrafficPrefs {
    /**
     * Static, so the first constructor call sets it and every accessor on the single instance
     * reads the same file.
     */
    private static SharedPreferences preferences;
    private static NetTrafficPrefs instance = null;

    private NetTrafficPrefs(Context ctx) {
        // Above SDK level 8 the file is opened in multi-process mode so other processes' writes
        // are reloaded; at level 8 or below it is opened world-readable instead.
        preferences = ctx.getSharedPreferences("nettraffic", Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_WORLD_READABLE);
    }

    /**
     * Only the first caller's context opens the file; contexts passed on later calls are ignored
     * once the instance exists.
     */
    public static NetTrafficPrefs getInstance(Context context) {
        if (instance == null)
            instance = new NetTrafficPrefs(context);
        return instance;
    }


    public int getInt(String prefName, int def) {
        return preferences.getInt(prefName, def);
    }

    public void setTotalNet(float value) {
        preferences.edit().putFloat("total_net", value).commit();
    }

    public void setWinDisMode(int value) {
        preferences.edit().putInt("win_dis_mode", value).commit();
    }

    /**
     * Generic setters accept any key and use commit, so the value is written to disk before the
     * call returns.
     */
    public void putFloat(String prefName, float value) {
        preferences.edit().putFloat(prefName, value).commit();
    }

    public void putLong(String prefName, long value) {
        preferences.edit().putLong(prefName, value).commit();
    }

    public void putString(String prefName, String value) {
        preferences.edit().putString(prefName, value).commit();
    }

    public void putBoolean(String prefName, boolean value) {
        preferences.edit().putBoolean(prefName, value).commit();
    }

    public void setStartNetLis(boolean isStart) {
        preferences.edit().putBoolean("start_net_lis", isStart).commit();
    }

    public boolean isStartNetLis() {
        return this.preferences.getBoolean("start_net_lis", false);
    }


    public float getFloat(String prefName, float def) {
        return preferences.getFloat(prefName, def);
    }

    public long getLong(String prefName, long def) {
        return preferences.getLong(prefName, def);
    }

    public String getMealSettingDesc(Context context) {
        // The -1 default marks an unset allowance; any negative value renders as ":--", while e.g.
        // a stored 500 renders as "500.0MB" before being placed in the summary format.
        float value = preferences.getFloat("total_net", -1f);
        String desc = "";
        if (value < 0)
            desc += ":--";
        else
            desc += value + "MB";
        return String.format(context.getString(R.string.netflow_meal_setting_desc), desc);
    }

    public String getString(String prefName, String def) {
        return preferences.getString(prefName, def);
    }


    public void setNotifyIcoWin(boolean isShow) {
        preferences.edit().putBoolean("notify_ico_win", isShow).commit();
    }

    public boolean isNotifyIcoWin() {
        return this.preferences.getBoolean("notify_ico_win", false);
    }

    public boolean getBoolean(String prefName, boolean value) {
        return preferences.getBoolean(prefName, value);
    }

    public String getUsedTextDesc(Context context) {
        // Reads the shared latest stats object directly, so the text reflects whatever usage was
        // last recorded there.
        String desc = FlowDataUtils.formatToMB(TrafficStats.latest.usedFlow);
        String value = context.getString(R.string.netflow_ajust_used_text_desc) + desc + "MB";
        // The concatenated text is itself used as the format string with no arguments, so it must
        // contain no percent sign.
        return String.format(value);
    }

    public void setStartFlowWin(boolean value) {
        preferences.edit().putBoolean("start_flow_win", value).commit();
    }

    public boolean isStartFlowWin() {
        return this.preferences.getBoolean("start_flow_win", false);
    }


    public String getWinDisModeDesc(Context context) {
        // Mode 1, also the default when nothing is stored, maps to the first description; every
        // other value maps to the second.
        int value = preferences.getInt("win_dis_mode", 1);
        String desc = "";
        if (value == 1) {
            desc = context.getString(R.string.netflow_win_dis_mode_fir);
        } else {
            desc = context.getString(R.string.netflow_win_dis_mode_sec);
        }
        return desc;
    }

    public void setFixFlowWin(boolean value) {
        preferences.edit().putBoolean("fix_flow_win", value).commit();
    }

    public boolean isFixFlowWin() {
        return this.preferences.getBoolean("fix_flow_win", false);
    }

    public String getLeftAlarmDesc(Context context) {
        // Defaults to 5 MB when unset; zero or more renders as e.g. "5.0MB", and a negative value
        // as "--".
        float leftAlarm = preferences.getFloat("left_alarm", 5);
        String leftAalran = "";
        if (leftAlarm >= 0)
            leftAalran = leftAlarm + "MB";
        else
            leftAalran = "--";
        return String.format(context.getString(R.string.netflow_left_alarm_desc), leftAalran);
    }

    public void setOverAlarm(boolean value) {
        preferences.edit().putBoolean("over_alarm", value).commit();
    }


    public boolean isOverAlarm() {
        return this.preferences.getBoolean("over_alarm", false);
    }

    public String getLimitAlarmDesc(Context context) {
        // Defaults to 10 MB when unset; zero or more renders as e.g. "10.0MB", and a negative
        // value as "--".
        float limitAlarm = preferences.getFloat("limit_alarm", 10);
        String limitAlran = "";
        if (limitAlarm >= 0)
            limitAlran = limitAlarm + "MB";
        else
            limitAlran = "--";
        return String.format(context.getString(R.string.netflow_limit_alarm_desc), limitAlran);
    }


    public String getCycleDate(Context context) {
        // Falls back to a localized resource string when no cycle date has been stored.
        return preferences.getString("cycle_date", context.getString(R.string.newflow_check_close));
    }


}
