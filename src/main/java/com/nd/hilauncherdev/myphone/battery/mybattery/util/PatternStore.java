package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.BatteryLogDatabase;

/**
 * The power modes: each mode id has the switch states it sets, kept in the preferences file
 * "battery_patterns" as "type:state" pairs (type 3 GPS, 4 Wi-Fi, 5 mobile data, 8 bluetooth;
 * state 1 on, 0 off). The mode in use is kept in BatteryLogDatabase's current_pattern.
 */
public class PatternStore {

    private static PatternStore instance;

    private final Context context;

    private final SharedPreferences prefs;

    private PatternStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("battery_patterns", Context.MODE_PRIVATE);
    }

    public static synchronized PatternStore getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PatternStore(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Makes the mode the current one and sets the switches it holds.
     */
    public void switchTo(int patternId) {
        String items = prefs.getString("pattern_" + patternId, "");
        for (String item : items.split(",")) {
            String[] pair = item.split(":");
            if (pair.length != 2) {
                continue;
            }
            try {
                applyItem(Integer.parseInt(pair[0].trim()), "1".equals(pair[1].trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BatteryLogDatabase db = new BatteryLogDatabase(context);
        try {
            db.setCurrentPattern(patternId);
        } finally {
            db.close();
        }
    }

    private void applyItem(int type, boolean on) {
        switch (type) {
            case 3:
                BatteryHelper.setGpsEnabled(context, on);
                break;
            case 4:
                BatteryHelper.setWifiEnabled(context, on);
                break;
            case 5:
                BatteryHelper.setMobileDataEnabled(context, on);
                break;
            case 8:
                if (SystemToggleManager.isBluetoothEnabled(context) != on) {
                    SystemToggleManager.toggleBluetooth(context);
                }
                break;
        }
    }
}
