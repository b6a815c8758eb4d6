/*
 * Reads every browse-history site, passing no URL filter and Integer.MAX_VALUE as the count so no
 * cap applies. It calls NavigationLoader.fetchSite on each site name and refreshes the grid if any
 * call returned true.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

class HistoryRefreshRunnable implements Runnable {
    final HistoryLoadTask parent;
    private final Context context;
    private final NavigationFavoriteSiteView siteView;

    HistoryRefreshRunnable(HistoryLoadTask parent, Context context, NavigationFavoriteSiteView siteView) {
        this.parent = parent;
        this.context = context;
        this.siteView = siteView;
    }

    @Override
    public void run() {
        List sites = WebSiteHelper.queryHistorySites(context, null, Integer.MAX_VALUE);
        boolean needRefresh = false;
        for (Iterator iterator = sites.iterator(); iterator.hasNext(); ) {
            SiteItem siteItem = (SiteItem) iterator.next();
            boolean result = NavigationLoader.fetchSite(siteItem.siteName);
            if (result) needRefresh = true;
        }
        // When the grid view is null the refresh is skipped, though the fetches above still ran.
        if (needRefresh && siteView != null) {
            NavigationLoader.refreshView(siteView);
        }
    }
}
