package com.nd.hilauncherdev.launcher.model.data;

/**
 * Receives the loaded app list as a binder to run on the UI thread.
 */
public interface FolderBindCallbacks {

    void bindApps(Runnable binder);
}
