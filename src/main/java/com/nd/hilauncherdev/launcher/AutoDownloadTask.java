/*
 * Background job that queues the recommended app's APK with the download manager;
 * NetworkChangeReceiver submits it through ThreadUtil once Wi-Fi is connected.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class AutoDownloadTask implements Runnable {

    final NetworkChangeReceiver networkReceiver;
    private final String recommendAppUrl;
    private final String recommendAppName;

    AutoDownloadTask(NetworkChangeReceiver networkReceiver,String recommendAppUrl,String recommendAppName) {
        this.networkReceiver = networkReceiver;
        this.recommendAppUrl = recommendAppUrl;
        this.recommendAppName = recommendAppName;
    }

    @Override
    public void run() {
        //创建下载任务
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo(recommendAppUrl, DownloadFileType.FILE_APK,recommendAppUrl,recommendAppName,AppMarketConstants.DOWNLOAD_DIR,recommendAppName,"drawable:downloadmanager_apk_icon");
        // The URL fills the first and third constructor slots and the app name the fourth and
        // sixth. DownloadStateReceiver later compares the "identification" extra of state
        // broadcasts with this same URL as stored in preferences.
        DownloadManagerModel downloadManagerModel = new DownloadManagerModel(LauncherState.getContext());
        downloadManagerModel.addDownloadTask(downloadInfo);
    }


}
