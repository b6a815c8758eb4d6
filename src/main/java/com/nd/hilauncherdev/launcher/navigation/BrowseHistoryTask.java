/*
 * Runnable that, when run, hands the favorite-site refresh to ThreadUtil.execute as a
 * BrowseHistoryRefreshRunnable, passing on its context and both views, either of which may be
 * null.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

class BrowseHistoryTask implements Runnable {
    private final Context context;
    private final NavigationFavoriteSiteView siteView;
    private final NavigationView navigationView;
    
    BrowseHistoryTask(Context context, NavigationFavoriteSiteView siteView, NavigationView navigationView) {
        this.context = context;
        this.siteView = siteView;
        this.navigationView= navigationView;
    }

    @Override
    public void run() {
        ThreadUtil.execute(new BrowseHistoryRefreshRunnable(this, context,siteView, navigationView));
    }
}
