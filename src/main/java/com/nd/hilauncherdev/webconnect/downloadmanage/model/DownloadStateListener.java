package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * Told of each step of one download, by its flag (the download id) and name.
 */
public interface DownloadStateListener {

    void onBegin(String flag, String name, int statusCode);

    void onProgress(String flag, String name, int statusCode);

    void onPaused(String flag, String name, int downloadSize);

    void onCompleted(String flag, String name, String filePath);

    void onFailed(String flag, String name);
}
