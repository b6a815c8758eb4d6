package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.List;

/**
 * What the install notice needs to know about a new app: where it came from and what was last
 * installed.
 */
class AppInstallHelper {

    /** Remembers the label of the app installed last (drawer_preferences "last_installed_label"). */
    static void recordInstall(Context context, String label, Bitmap icon) {
        context.getSharedPreferences("drawer_preferences", Context.MODE_PRIVATE).edit()
                .putString("last_installed_label", label).commit();
    }

    /** True when no installer app is named for the package: it was installed silently. */
    static boolean isBackgroundInstall(Context context, String packageName) {
        try {
            return context.getPackageManager().getInstallerPackageName(packageName) == null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The number of installed apps that came from the same app market as this one; 0 when no
     * market installed it.
     */
    static int countMarketPackages(Context context, PackageInfo packageInfo) {
        PackageManager pm = context.getPackageManager();
        String market;
        try {
            market = pm.getInstallerPackageName(packageInfo.packageName);
        } catch (Exception e) {
            return 0;
        }
        if (market == null) {
            return 0;
        }
        int count = 0;
        List<PackageInfo> all = pm.getInstalledPackages(0);
        for (PackageInfo p : all) {
            try {
                if (market.equals(pm.getInstallerPackageName(p.packageName))) {
                    count++;
                }
            } catch (Exception ignored) {
            }
        }
        return count;
    }
}
