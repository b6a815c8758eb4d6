package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;

/**
 * Marks a download as finished once its file is complete.
 */
class DownloadCompleteHandler {

    static void handle(Context context, BaseDownloadInfo info) {
        info.setState(BaseDownloadInfo.STATE_FINISHED);
    }
}
