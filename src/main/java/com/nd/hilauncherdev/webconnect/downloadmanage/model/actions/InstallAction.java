/*
 * Installs downloaded APKs. Launch installs the saved file, or shows a short error notice when the
 * file is missing. Completion installs at once unless the info is subscribable, the file is not a
 * valid APK, or PluginParser returns a result for it.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.plugin.PluginParser;
import com.nd.hilauncherdev.kitset.util.ApkTools;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;

/**
 * 安装操作
 */
public class InstallAction implements DownloadAction {  
    public String getButtonText() {
        Context dataPathsContext = DataPaths.getContext();
        return dataPathsContext.getResources().getString(R.string.common_button_install);
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {
        // Directory and name are joined with no separator, so the saved directory must end with
        // one.
        String filePath = info.getSavedDir() + info.getSavedName();
        File file = new File(filePath);
        if (file.exists()) {
            ApkTools.install(context, file);
        } else {
            NotificationHelper.showShort(context, R.string.download_install_error);
        }
    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
        // A null info counts as install now; a subscribable info gives false, so nothing happens
        // here.
        boolean isInstallNow = info == null || !info.isSubscribable();
        String apkPath = option;
        // Installs only when PluginParser.parse returns null for the file.
        if (isInstallNow && ApkTools.isValidApk(context, apkPath))
            if (PluginParser.parse(apkPath) == null)
                ApkTools.install(context, new File(apkPath));
    }

    public String getIconName() {
        return "drawable:" + "downloadmanager_apk_icon";
    }
}
