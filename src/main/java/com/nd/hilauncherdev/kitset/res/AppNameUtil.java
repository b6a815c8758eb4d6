/*
 * Looks up an installed package's display label.
 */
package com.nd.hilauncherdev.kitset.res;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppNameUtil {

    /**
     * The label of the installed package, or defaultName when it is not installed.
     */
    public static String getAppName(Context context, String packageName, String defaultName) {
        // Null input skips the lookup.
        if (context == null || packageName == null) {
            return defaultName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            return label != null ? label.toString() : defaultName;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package yields defaultName, as does a null label.
            return defaultName;
        }
    }

}
