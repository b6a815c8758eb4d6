/*
 * Job that startDownload passes to ThreadUtil.execute after a recommendation download is
 * confirmed. It finds the list entry for the package, logs that entry's event id, and builds the
 * download URL and a download description. It then either installs an APK already downloaded or
 * adds a new task to the download manager. Nothing happens when the package is not in the list.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;

import com.nd.android.pandahome2.R;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.analytics.DownloadUrls;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.ApkTools;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopUrlUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.File;
import java.util.Iterator;

class RecommendDownloadTask implements Runnable {

    private final String pkg;
    private final Context context;
    final RecommendAppList parent;

    /**
     * Creates an instance of '<code>RecommendDownloadTask</code>'.
     */
    RecommendDownloadTask(RecommendAppList parent, String pkg, Context context) {
        this.parent = parent;
        this.pkg = pkg;
        this.context = context;
    }

    public void run() {
        RecommendAppItem app = null;
        // Reads the parent's list directly and keeps the last match; with no match the run ends
        // without logging.
        for (Iterator iterator = parent.mRecommendAppList.iterator(); iterator
                .hasNext(); ) {
            RecommendAppItem item = (RecommendAppItem) iterator.next();
            if (item.pkg.equals(pkg))
                app = item;
        }
        if (app != null) {
            EventLogger.logEvent(context, app.statId);

            String extraInfo = app.extraInfo;
            String url;
            // One package gets its URL from DownloadUrls.getAppStoreDownloadUrl. Every other
            // package is appended to the download URL string resource, and ShopUrlUtils then adds
            // its parameters.
            if ("com.belnevio.android.pandaspace".equals(pkg)) {
                url = DownloadUrls.getAppStoreDownloadUrl(context);
            } else {
                StringBuffer buffer = new StringBuffer(context.getString(R.string.recommend_app_download_url) + pkg);
                ShopUrlUtils.appendParams(context, buffer);
                url = buffer.toString();
            }
            // The identifier and the file name both come from the package, so repeated requests
            // for the same package describe the same file; for example, pkg x.y gives
            // recommend-x.y and x.y.apk.
            BaseDownloadInfo dwInfo = new BaseDownloadInfo(
                    "recommend-" + pkg,
                    DownloadFileType.FILE_APK,
                    url,
                    context.getString(app.titleRes),
                    AppMarketConstants.DOWNLOAD_DIR,
                    new StringBuilder(String.valueOf(pkg)).append(".apk").toString(),
                    app.iconKey
            );
            // When isFileDownloaded reports true, the file at its path is installed directly
            // instead of queuing another download.
            if (dwInfo.isFileDownloaded()) {
                ApkTools.install(context, new File(dwInfo.getFilePath()));
            } else {
                DownloadManagerModel dataModel = new DownloadManagerModel(context);
                dataModel.addDownloadTask(dwInfo);
            }
        }
    }
}
