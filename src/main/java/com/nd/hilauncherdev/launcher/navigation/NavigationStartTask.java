/*
 * Launcher-start step that logs at error level and runs NavigationLoader.initialize on the current
 * thread. Only after that does it queue the data load on a worker, so initialize returns before
 * loadData is submitted.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

class NavigationStartTask implements Runnable {

    final NavigationLoader loader;

    private final Context context;

    NavigationStartTask(NavigationLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void run() {
        Log.e("NavigationLoader", "onLauncherStart");
        NavigationLoader.initialize();
        ThreadUtil.execute(new NavigationDataRunnable(this, context));
    }
}
