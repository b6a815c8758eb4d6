/*
 * Handler that takes a BaseDownloadInfo from each message's obj and queues a DownloadStateRunnable
 * with ThreadUtil.executeQueued. That runnable gets the download info and a new
 * DownloadManagerModel built on the edit view's context.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class DownloadHandler extends Handler {

    final LauncherEditView editView;

    DownloadHandler(LauncherEditView editview) {
        super();
        editView = editview;
    }

    public void handleMessage(Message message) {
        // Senders must put a BaseDownloadInfo in obj, or this cast throws.
        final BaseDownloadInfo downloadInfo = (BaseDownloadInfo) message.obj;
        final DownloadManagerModel downloadManagerModel;
        downloadManagerModel = new DownloadManagerModel(editView.mContext);
        ThreadUtil.executeQueued(new DownloadStateRunnable(this, downloadManagerModel, downloadInfo));
    }


}
