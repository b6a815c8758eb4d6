package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.BatteryLogDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Memory and battery records for the battery manager: closes background apps and writes the
 * battery level records.
 */
public class BatteryMemoryManager {

    private static BatteryMemoryManager instance;

    private Context context;

    private BatteryMemoryManager(Context context) {
        this.context = context;
    }

    public static synchronized BatteryMemoryManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new BatteryMemoryManager(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Reads the total and available memory and keeps them in BatteryPrefs ("total_memory",
     * "avail_memory", bytes).
     */
    public void init(Context context) {
        ActivityManager.MemoryInfo info = readMemory();
        if (info == null) {
            return;
        }
        BatteryPrefs.getInstance(context).putLong("total_memory", info.totalMem);
        BatteryPrefs.getInstance(context).putLong("avail_memory", info.availMem);
    }

    /**
     * Binds the records to the running service, so they are written with its context while it
     * lives.
     */
    public void startMonitor(Service service) {
        this.context = service;
    }

    /**
     * Closes the background apps that are not on the cleaning whitelist nor this app.
     * Returns {memory freed in MB, number of apps closed}.
     */
    public int[] killBackgroundProcesses() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return new int[]{0, 0};
        }
        ActivityManager.MemoryInfo before = readMemory();
        Map<String, Boolean> whiteList = WhiteListManager.getInstance(context).getWhiteList();
        Set<String> killed = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                        || process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())
                            || (whiteList != null && whiteList.containsKey(pkg)) || killed.contains(pkg)) {
                        continue;
                    }
                    am.killBackgroundProcesses(pkg);
                    killed.add(pkg);
                }
            }
        }
        ActivityManager.MemoryInfo after = readMemory();
        int freedMb = 0;
        if (before != null && after != null && after.availMem > before.availMem) {
            freedMb = (int) ((after.availMem - before.availMem) / (1024 * 1024));
        }
        return new int[]{freedMb, killed.size()};
    }

    /**
     * Writes one record of the battery level, the charging state and the available memory.
     */
    public void saveBatteryRecord() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = BatteryHelper.getBatteryLevel(context, battery);
        boolean charging = battery != null && battery.getIntExtra("plugged", 0) != 0;
        ActivityManager.MemoryInfo info = readMemory();
        BatteryLogDatabase db = new BatteryLogDatabase(context);
        try {
            db.insertRecord(level, charging, info != null ? info.availMem : 0);
        } finally {
            db.close();
        }
    }

    private ActivityManager.MemoryInfo readMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
