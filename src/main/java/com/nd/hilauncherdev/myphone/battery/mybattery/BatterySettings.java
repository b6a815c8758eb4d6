package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.provider.Settings;

/**
 * The battery settings the user chooses, in the preferences file "intelligent_set" that the
 * battery setting screens also write.
 */
public class BatterySettings {

    public static final String PREFS_NAME = "intelligent_set";

    private static BatterySettings instance;

    private final SharedPreferences prefs;

    private BatterySettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BatterySettings getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new BatterySettings(app != null ? app : context);
        }
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return prefs;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /** Whether the battery level is shown in the status bar (BatteryNotificationService). */
    public boolean isStatebarIconShown() {
        return prefs.getBoolean("auto_start", false);
    }

    public void setStatebarIconShown(boolean shown) {
        putBoolean("auto_start", shown);
    }

    /** Whether a notification tells that charging is complete. */
    public boolean isCompleteRemindOn() {
        return prefs.getBoolean("SettingBatteryFullNotificationSwitch", true);
    }

    public void setCompleteRemindOn(boolean on) {
        putBoolean("SettingBatteryFullNotificationSwitch", on);
    }

    /** Whether background apps are closed when the screen goes off. */
    public boolean isLockCleanStorage() {
        return prefs.getBoolean("LockMemory", false);
    }

    public void setLockCleanStorage(boolean on) {
        putBoolean("LockMemory", on);
    }

    /** Whether Wi-Fi and auto-sync are switched off while the screen is off. */
    public boolean isLockCloseWifiSync() {
        return prefs.getBoolean("LockWifi", false);
    }

    public void setLockCloseWifiSync(boolean on) {
        putBoolean("LockWifi", on);
    }

    /** Whether a low battery is announced. */
    public boolean isLowBatteryRemind() {
        return prefs.getBoolean("SettingLowhit", true);
    }

    public void setLowBatteryRemind(boolean on) {
        putBoolean("SettingLowhit", on);
    }

    /** Whether a low battery switches to the chosen power mode. */
    public boolean isLowBatteryAutoSaving() {
        return prefs.getBoolean("LowhitSwitch", false);
    }

    public void setLowBatteryAutoSaving(boolean on) {
        putBoolean("LowhitSwitch", on);
    }

    /** The level that counts as low, e.g. "30%". */
    public String getTriggerValueSummary() {
        return prefs.getInt("SettingLowhitValue", 30) + "%";
    }

    /** The level below which the power mode is switched, e.g. "20%". */
    public String getPowerBelowSummary() {
        return prefs.getInt("LowhitSwitchValue", 20) + "%";
    }

    /** The power mode switched to on a low battery. */
    public int getSwitchModeId() {
        return prefs.getInt("lowhitSwitchMode", 1);
    }

    /** The title of the chosen low-battery ring, else of the system's notification sound. */
    public String getRingtoneSummary(Context context) {
        String title = prefs.getString("SettingLowhitVibrateAndRingTitle", null);
        if (title != null) {
            return title;
        }
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Settings.System.DEFAULT_NOTIFICATION_URI);
            return ringtone != null ? ringtone.getTitle(context) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
