package com.nd.hilauncherdev.webconnect.downloadmanage.ui;

/**
 * The download screen that runs a finished download's action (DownloadAction.launch).
 */
public interface DownloadCallback {
}
