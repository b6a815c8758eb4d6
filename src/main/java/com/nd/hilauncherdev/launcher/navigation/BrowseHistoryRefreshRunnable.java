/*
 * Reloads the favorite sites from the database and calls NavigationLoader.fetchSite for each site
 * name. If any call returns true, it refreshes the favorite grid and asks the navigation view to
 * reload its sites. BrowseHistoryTask queues it on a worker thread.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

class BrowseHistoryRefreshRunnable implements Runnable {
    final BrowseHistoryTask parent;
    private final Context context;
    private final NavigationFavoriteSiteView siteView;
    private final NavigationView navigationView;

    BrowseHistoryRefreshRunnable(BrowseHistoryTask parent, Context context, NavigationFavoriteSiteView siteView, NavigationView navigationView) {
        this.parent = parent;
        this.context = context;
        this.siteView = siteView;
        this.navigationView = navigationView;
    }

    @Override
    public void run() {
        List sites = WebSiteHelper.loadFavoriteSites(context);
        boolean needRefresh = false;
        // Every site is fetched, even after an earlier one returned true; the flag only records
        // whether any did.
        for (Iterator iterator = sites.iterator(); iterator.hasNext(); ) {
            SiteItem siteItem = (SiteItem) iterator.next();
            boolean result = NavigationLoader.fetchSite(siteItem.siteName);
            if (result) needRefresh = true;
        }
        // Either view may be null, and each one present is refreshed on its own.
        if (needRefresh) {
            if (siteView != null) {
                NavigationLoader.refreshView(siteView);
            }
            if (navigationView != null) {
                navigationView.refreshSites();
            }
        }
    }
}
