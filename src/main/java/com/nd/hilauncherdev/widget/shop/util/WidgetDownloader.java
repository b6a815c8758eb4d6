package com.nd.hilauncherdev.widget.shop.util;

import android.content.Context;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.data.cache.ImageCachePaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/**
 * Queues the download of a widget from the widget shop (string widget_shop_url): an APK widget
 * or a .jar plugin, saved in the widget folder under its key.
 */
public class WidgetDownloader {

    public static boolean startDownload(Context context, boolean isApk, String widgetKey) {
        String name = widgetKey + (isApk ? ".apk" : ".jar");
        String url = context.getString(R.string.widget_shop_url) + "download/" + name;
        BaseDownloadInfo info = new BaseDownloadInfo(widgetKey,
                isApk ? DownloadFileType.FILE_APK : DownloadFileType.FILE_DYNAMIC_APK,
                url, widgetKey, DataPaths.widgetJarDir, name, ImageCachePaths.cacheDir + widgetKey + ".png");
        return new DownloadManagerModel(context).addDownloadTask(info);
    }
}
