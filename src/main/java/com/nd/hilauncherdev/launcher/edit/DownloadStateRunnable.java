/*
 * Built with a handler, the download model and one download record, then run as a Runnable; run
 * looks the record up in the model by its id and adds it as a download task only when that lookup
 * returns null.
 */
package com.nd.hilauncherdev.launcher.edit;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/**
 * Queues a plugin widget's download unless the download model already holds it.
 */
class DownloadStateRunnable implements Runnable {

    final DownloadHandler handler;

    private final DownloadManagerModel model;

    private final BaseDownloadInfo info;

    DownloadStateRunnable(DownloadHandler handler, DownloadManagerModel model, BaseDownloadInfo info) {
        this.handler = handler;
        this.model = model;
        this.info = info;
    }

    public void run() {
        if (model.getDownloadInfo(info.getId()) == null) {
            model.addDownloadTask(info);
        }
    }
}
