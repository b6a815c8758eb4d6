package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;

/**
 * Entry to the download queue: adds downloads, which start at once when nothing else is
 * downloading and the network is up, and otherwise wait their turn.
 */
public class DownloadManagerModel {

    public DownloadManagerModel(Context context) {
    }

    /**
     * Returns false when a download with the same id is already queued.
     */
    public boolean addDownloadTask(BaseDownloadInfo info) {
        if (info == null || DownloadQueue.isQueued(info.getId())) {
            return false;
        }
        if (DownloadQueue.canStartDownload()) {
            return DownloadQueue.startIfNotQueued(info);
        }
        DownloadQueue.addWaiting(info);
        return true;
    }

    /**
     * The queued download with this id, or null.
     */
    public BaseDownloadInfo getDownloadInfo(String id) {
        return DownloadQueue.findTask(id);
    }
}
