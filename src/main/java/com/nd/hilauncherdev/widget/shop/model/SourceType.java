package com.nd.hilauncherdev.widget.shop.model;

/**
 * Where a plugin is installed from: the copy built into assets/plugin (offline) or the download
 * server (online).
 */
public enum SourceType {
    OFFLINE_TYPE, ONLINE_TYPE
}
