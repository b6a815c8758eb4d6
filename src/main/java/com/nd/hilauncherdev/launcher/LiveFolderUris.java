package com.nd.hilauncherdev.launcher;

import android.net.Uri;

import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;

/**
 * <p/>
 * 动态文件夹
 */
public final class LiveFolderUris extends BaseLauncherSettings implements LauncherDataSource {

    /**
     * 最新安装APP查询地址
     */
    public static final Uri latestInstallAppUri = Uri.parse("content://com.nd.android.ilauncher.livefolder.CustomLiveFolderProvider/latest_install_app");
    /**
     * 常用APP查询地址
     */
    public static final Uri oftenUsedAppUri = Uri.parse("content://com.nd.android.ilauncher.livefolder.CustomLiveFolderProvider/often_used_app");

}
