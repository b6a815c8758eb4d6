package com.nd.hilauncherdev.app.common.cache;

/**
 * Told by LauncherCacheManager after the launcher's cached display settings were read again.
 */
public interface LauncherCacheListener {

    void onCacheUpdated();
}
