/*
 * Background job that RecommendAppReceiver submits through ThreadUtil to queue the recommended APK
 * with the download manager as soon as the announcement arrives, with no check on the network
 * type.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class RecommendAppDownloadTask implements Runnable{

    final RecommendAppReceiver recommendReceiver;
    private final String url;
    private final String identification;

    RecommendAppDownloadTask(RecommendAppReceiver recommendReceiver,String url,String identification) {
        this.recommendReceiver = recommendReceiver;
        this.url = url;
        this.identification = identification;
    }

    @Override
    public void run() {
        // identification is the recommended app name, placed in the same name slots
        // AutoDownloadTask fills, with the URL in both URL slots. Values are passed on exactly as
        // the intent carried them, null included.
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo(url, DownloadFileType.FILE_APK, url, identification, AppMarketConstants.DOWNLOAD_DIR, identification, "drawable:downloadmanager_apk_icon");
        DownloadManagerModel downloadManagerModel = new DownloadManagerModel(LauncherState.getContext());
        downloadManagerModel.addDownloadTask(downloadInfo);
    }
}
