/*
 * Handles the install button of the recommendation confirm dialog. It keeps the values captured
 * when the dialog was built and, on a click, passes them to ThemeAppDownloader and then closes the
 * dialog.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.shop.shop3.appsoft.ThemeAppDownloader;

class InstallClickListener implements DialogInterface.OnClickListener {
    final AppRecommendManager outer;
    private final Context context;
    private final String appKey;
    private final String appTitle;
    private final String appPath;
    /**
     * Holds whatever the caller passes as the last constructor argument; AppRecommendManager
     * passes the apk size string here.
     */
    private final String desc;

    InstallClickListener(AppRecommendManager manager, Context context, String appKey, String appTitle, String appPath, String desc) {
        this.outer = manager;
        this.context = context;
        this.appKey = appKey;
        this.appTitle = appTitle;
        this.appPath = appPath;
        this.desc = desc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The download is started before the dialog is dismissed, and the button index is not
        // looked at.
        ThemeAppDownloader.downloadThemeApk(context, appKey, appTitle, appPath, desc);
        dialog.dismiss();
    }
}
