/*
 * Wraps one SharedPreferences file in a process-wide singleton, so all battery code reads and
 * writes the same keys. Getters return the caller's default when a key is absent. Each put commits
 * at once, so the next read from any caller sees the value.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The battery manager's own state (charge estimate, low-battery flags, lock-screen clean counts,
 * the day's battery curve), kept in the preferences file "battery_prefs".
 */
public class BatteryPrefs {

    private static BatteryPrefs instance;

    private final SharedPreferences prefs;

    private BatteryPrefs(Context context) {
        prefs = context.getSharedPreferences("battery_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Uses the application context when there is one. Once the instance is built, later calls
     * ignore the context they pass.
     */
    public static synchronized BatteryPrefs getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new BatteryPrefs(app != null ? app : context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit blocks the calling thread until the write is stored.
        prefs.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
