/*
 * Runnable that, when run, moves the history refresh off the calling thread by handing a
 * HistoryRefreshRunnable to ThreadUtil.execute.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

class HistoryLoadTask implements Runnable {

    private final Context context;
    private final NavigationFavoriteSiteView siteView;

    HistoryLoadTask(Context context, NavigationFavoriteSiteView siteView) {
        this.context = context;
        this.siteView = siteView;
    }

    @Override
    public void run() {
        ThreadUtil.execute(new HistoryRefreshRunnable(this, context, siteView));
    }
}
