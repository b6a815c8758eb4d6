/*
 * Worker body for UrlCheckTask that calls NavigationLoader.fetchSite with the stored URL and
 * refreshes the grid only when that returns true.
 */
package com.nd.hilauncherdev.launcher.navigation;

class UrlCheckRunnable implements Runnable {
    final UrlCheckTask parent;
    private final String url;
    private final NavigationFavoriteSiteView siteView;

    UrlCheckRunnable(UrlCheckTask parent,String url, NavigationFavoriteSiteView siteView) {
        this.parent = parent;
        this.url = url;
        this.siteView = siteView;
    }

    @Override
    public void run() {
        boolean needRefresh;
        needRefresh = NavigationLoader.fetchSite(url);
        if(needRefresh){
			NavigationLoader.refreshView(siteView);
		}
    }
}
