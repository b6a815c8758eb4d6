package com.nd.calendar.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the calendar SDK's package check: the package is installed at the version or later.
 */
public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= minVersion;
        } catch (Exception e) {
            return false;
        }
    }
}
