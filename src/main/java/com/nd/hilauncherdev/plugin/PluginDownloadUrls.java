package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.net.Uri;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

/**
 * Where a package's APK is downloaded from: the address the update server gave for it, else the
 * download server (the plugin_download_url setting) asked by package.
 */
public class PluginDownloadUrls {

    public static String getDownloadUrl(Context context, String packageName) {
        UpgradeInfo info = UpgradeHintManager.getUpgradeInfo(5, packageName);
        if (info != null && info.downloadUrl != null && info.downloadUrl.length() > 0) {
            return info.downloadUrl;
        }
        return context.getString(R.string.plugin_download_url) + "?pkg=" + Uri.encode(packageName);
    }
}
