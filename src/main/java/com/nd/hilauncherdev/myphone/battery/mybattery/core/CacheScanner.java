package com.nd.hilauncherdev.myphone.battery.mybattery.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.ProcessItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finds the apps that run in the background and drain the battery (appList, highest drain first),
 * leaving out this app and the cleaning whitelist.
 */
public class CacheScanner {

    private static CacheScanner instance;

    /** The power-hungry apps of the last scan, as ProcessItems. */
    public List appList = new ArrayList();

    /** Whether the system's battery usage screen can be opened, as the last calculate was told. */
    public boolean usageScreenAvailable;

    public static synchronized CacheScanner getInstance() {
        if (instance == null) {
            instance = new CacheScanner();
        }
        return instance;
    }

    /** Reads the running processes into appList. */
    public void scan(Context context) {
        List<ProcessItem> found = new ArrayList<ProcessItem>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        Map<String, Boolean> whiteList = WhiteListManager.getInstance(context).getWhiteList();
        PackageManager pm = context.getPackageManager();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pkgList == null || p.pkgList.length == 0
                        || p.pkgList[0].equals(context.getPackageName()) || whiteList.containsKey(p.pkgList[0])) {
                    continue;
                }
                ProcessItem item = new ProcessItem();
                item.setName(p.pkgList[0]);
                try {
                    item.setName(String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(p.pkgList[0], 0))));
                    item.setIcon(pm.getApplicationIcon(p.pkgList[0]));
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed as an app: keep the package name
                }
                item.setDescription(p.pkgList[0]);
                item.setCount(p.pkgList.length);
                item.setSource(new ProcessInfo(p.processName, p.pkgList, p.importance));
                found.add(item);
            }
        }
        appList = found;
    }

    /**
     * Sets each item's drain in percent per hour from how busy its process is (foreground 3,
     * visible 2, service 1.5, else 1), sorts the list by it, tells handler (message 0) when it is
     * given, and returns how many apps the list holds.
     */
    public long calculate(Context context, List list, Handler handler, boolean status) {
        usageScreenAvailable = status;
        for (Object o : list) {
            ProcessItem item = (ProcessItem) o;
            int importance = item.getSource() != null ? item.getSource().importance : 0;
            if (importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                item.setPower(3);
            } else if (importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                item.setPower(2);
            } else if (importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                item.setPower(1.5);
            } else {
                item.setPower(1);
            }
        }
        Collections.sort(list);
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        return list.size();
    }
}
