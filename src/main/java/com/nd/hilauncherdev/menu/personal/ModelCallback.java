package com.nd.hilauncherdev.menu.personal;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/** Loads the downloads once the download service is bound. */
class ModelCallback implements DownloadManagerModel.Callback {

    final AllDownloadManagerActivity activity;

    ModelCallback(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.reloadDownloads();
    }
}
