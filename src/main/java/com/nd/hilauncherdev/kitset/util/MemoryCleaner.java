package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * One-key clean: ends background processes of other apps to free memory.
 */
public class MemoryCleaner {

    private static MemoryCleaner instance;

    private final Context context;
    private final ActivityManager am;

    private MemoryCleaner(Context context) {
        this.context = context;
        this.am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static synchronized MemoryCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryCleaner(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Available memory in MB.
     */
    public int getAvailableMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (int) (info.availMem / (1024 * 1024));
    }

    /**
     * Ends the background processes of other packages, not the system's own; with
     * keepWhitelist, the packages on the cleaning whitelist are left too.
     */
    public void clean(boolean keepWhitelist) {
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        Map<String, Boolean> keep = ProcessMapCache.getInstance(context).getMap();
        Map<String, Boolean> white = keepWhitelist ? WhiteListManager.getInstance(context).getWhiteList() : null;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE || p.pkgList == null) {
                continue;
            }
            for (String pkg : p.pkgList) {
                if (!keep.containsKey(pkg) && (white == null || !white.containsKey(pkg))) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
    }
}
