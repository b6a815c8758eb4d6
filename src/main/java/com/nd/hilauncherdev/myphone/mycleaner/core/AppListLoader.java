/*
 * Filters the PackageManager's installed applications, keeping those IntentUtils does not count as
 * system apps, and drops this app's own package.
 */
package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user installed (no system apps), never null.
 */
public class AppListLoader {

    public static List<ApplicationInfo> load(Context context) {
        List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!IntentUtils.isSystemApp(app) && !app.packageName.equals(context.getPackageName())) {
                apps.add(app);
            }
        }
        // Order is that of getInstalledApplications; with no matches the list is empty.
        return apps;
    }
}
