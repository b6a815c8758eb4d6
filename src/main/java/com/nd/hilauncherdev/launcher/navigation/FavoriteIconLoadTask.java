/*
 * Runnable that, when run, sends icon loading for the given site list to a worker thread, wrapping
 * the list, context and grid view in a FavoriteIconLoadRunnable.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.List;

class FavoriteIconLoadTask implements Runnable {

    private final List sites;
    private final Context context;
    private final NavigationFavoriteSiteView siteView;

    FavoriteIconLoadTask(List sites, Context context, NavigationFavoriteSiteView siteView) {
        this.sites = sites;
        this.context = context;
        this.siteView = siteView;
    }

    @Override
    public void run () {
        ThreadUtil.execute(new FavoriteIconLoadRunnable(this, sites, context, siteView));
    }
}
