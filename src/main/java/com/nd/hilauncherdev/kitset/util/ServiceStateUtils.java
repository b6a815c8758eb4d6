/*
 * Scans the activity manager's running services for one whose package and class names both equal
 * the given ones.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Running-service queries.
 */
public class ServiceStateUtils {

    /**
     * True if the service className of packageName is running.
     */
    public static boolean isServiceRunning(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; no activity manager or a null list
        // gives false.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo s : services) {
            ComponentName cn = s.service;
            // Entries without a component are skipped, and both names must match exactly.
            if (cn != null && cn.getPackageName().equals(packageName) && cn.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
