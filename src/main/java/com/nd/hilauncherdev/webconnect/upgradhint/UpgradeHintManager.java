package com.nd.hilauncherdev.webconnect.upgradhint;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * The upgrade infos last read from the update server, kept per kind of software (5 is an app)
 * and package in the "upgrade_hint" preferences.
 */
public class UpgradeHintManager {

    private static SharedPreferences prefs() {
        return DataPaths.getContext().getSharedPreferences("upgrade_hint", Context.MODE_PRIVATE);
    }

    private static String key(int type, String packageName) {
        return type + ":" + packageName;
    }

    /**
     * The stored info, or null when the server has told nothing about the package.
     */
    public static UpgradeInfo getUpgradeInfo(int type, String packageName) {
        if (DataPaths.getContext() == null || packageName == null) {
            return null;
        }
        String value = prefs().getString(key(type, packageName), null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split("\n", -1);
        UpgradeInfo info = new UpgradeInfo();
        info.packageName = packageName;
        info.versionCode = parts[0];
        info.versionName = parts.length > 1 ? parts[1] : "";
        info.downloadUrl = parts.length > 2 ? parts[2] : "";
        return info;
    }

    public static void saveUpgradeInfo(int type, UpgradeInfo info) {
        prefs().edit().putString(key(type, info.packageName),
                info.versionCode + "\n" + info.versionName + "\n" + info.downloadUrl).commit();
    }
}
