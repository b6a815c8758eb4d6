package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about installed packages.
 */
public class AppInfoUtils {

    /**
     * When the package was first installed (ms since the epoch), or 0 if it is not installed.
     */
    public static long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
