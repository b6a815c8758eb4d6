package com.nd.hilauncherdev.launcher;

import android.app.Activity;

import com.nd.hilauncherdev.launcher.config.LauncherState;

import java.util.List;

/**
 * Hands the loaded recommended apps to the running launcher, on its UI thread.
 */
class AppListBinder implements Runnable {

    final AppListLoader loader;

    private final List apps;

    AppListBinder(AppListLoader loader, List apps) {
        this.loader = loader;
        this.apps = apps;
    }

    @Override
    public void run() {
        Activity launcher = LauncherState.getLauncher();
        if (apps != null && launcher instanceof BaseLauncher) {
            ((BaseLauncher) launcher).onListUpdated(apps, null);
        }
    }
}
