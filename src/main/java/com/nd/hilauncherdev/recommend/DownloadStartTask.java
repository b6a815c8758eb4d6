/*
 * Runnable that queues one prepared download: when it runs, it builds a download manager model on
 * the stored context and adds the given download info as a task.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class DownloadStartTask implements Runnable {

    private final BaseDownloadInfo info;
    private final Context context;
    final HdInstallClickListener parent;

    DownloadStartTask(HdInstallClickListener parent, Context context, BaseDownloadInfo info) {
        this.parent = parent;
        this.context = context;
        this.info = info;
    }

    /**
     * Runs on whatever thread the executor uses; HdInstallClickListener hands it to
     * ThreadUtil.execute instead of adding the task inside the click callback.
     */
    public void run() {
        DownloadManagerModel dataModel = new DownloadManagerModel(this.context);
        dataModel.addDownloadTask(info);
    }
}
