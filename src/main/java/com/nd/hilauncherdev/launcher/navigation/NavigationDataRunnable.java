/*
 * Worker body queued by NavigationStartTask that runs NavigationLoader.loadData with the stored
 * context, off the starting thread.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

class NavigationDataRunnable implements Runnable {
    final NavigationStartTask parent;
    private final Context context;

    NavigationDataRunnable(NavigationStartTask parent,Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void run() {
        NavigationLoader.loadData(context);
    }
}
