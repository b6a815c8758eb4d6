package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Packages whose processes the cleaner leaves alone: the system's own and this app. Built once.
 */
public class ProcessMapCache {

    private static ProcessMapCache instance;

    private final Context context;
    private Map<String, Boolean> map;

    private ProcessMapCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ProcessMapCache getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessMapCache(context);
        }
        return instance;
    }

    /**
     * Package name to Boolean.TRUE for each protected package.
     */
    public synchronized Map<String, Boolean> getMap() {
        if (map == null) {
            map = new HashMap<String, Boolean>();
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
            for (ApplicationInfo app : apps) {
                if (IntentUtils.isSystemApp(app)) {
                    map.put(app.packageName, Boolean.TRUE);
                }
            }
            map.put(context.getPackageName(), Boolean.TRUE);
        }
        return map;
    }
}
