package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.webconnect.TaskExecutor;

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
        TaskExecutor.getInstance().execute(new NavigationDataRunnable(this, context));
    }
}
