package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Running-process queries.
 */
public class ProcessUtils {

    /**
     * True if a process of the package is running.
     */
    public static boolean isProcessRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null || packageName == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (packageName.equals(p.processName)) {
                return true;
            }
            if (p.pkgList != null) {
                for (String pkg : p.pkgList) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
