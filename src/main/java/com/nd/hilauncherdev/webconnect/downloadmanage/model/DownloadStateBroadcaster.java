package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app of each download's steps by the broadcast com.nd.android.pandahome2_APK_DOWNLOAD_STATE:
 * identification (the download id), state (2 begun, 0 downloading, 1 paused, 3 done, 4 failed, as the widget shop's
 * DownloadProgressReceiver reads them)
 * and progress in percent.
 */
class DownloadStateBroadcaster implements DownloadStateListener {

    static final String ACTION = "com.nd.android.pandahome2_APK_DOWNLOAD_STATE";

    private final Context context;

    DownloadStateBroadcaster(Context context) {
        this.context = context;
    }

    private void send(String flag, int state) {
        BaseDownloadInfo info = DownloadQueue.findTask(flag);
        int progress = state == 3 ? 100 : info == null ? 0 : info.progress;
        context.sendBroadcast(new Intent(ACTION).putExtra("identification", flag).putExtra("state", state)
                .putExtra("progress", progress));
    }

    public void onBegin(String flag, String name, int statusCode) {
        send(flag, 2);
    }

    public void onProgress(String flag, String name, int statusCode) {
        send(flag, 0);
    }

    public void onPaused(String flag, String name, int downloadSize) {
        send(flag, 1);
    }

    public void onCompleted(String flag, String name, String filePath) {
        send(flag, 3);
    }

    public void onFailed(String flag, String name) {
        send(flag, 4);
    }
}
