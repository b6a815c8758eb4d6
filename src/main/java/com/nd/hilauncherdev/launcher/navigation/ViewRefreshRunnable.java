/*
 * Wraps the grid view's refresh in a Runnable so it can be posted or queued.
 */
package com.nd.hilauncherdev.launcher.navigation;

class ViewRefreshRunnable implements Runnable {
    private final NavigationFavoriteSiteView siteView;

    ViewRefreshRunnable(NavigationFavoriteSiteView siteView) {
        this.siteView = siteView;
    }

    @Override
    public void run() {
        siteView.refresh();
    }
}
