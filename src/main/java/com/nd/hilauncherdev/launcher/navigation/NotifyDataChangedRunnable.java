/*
 * Wraps the grid adapter's notifyDataSetChanged in a Runnable so the call can be posted to the
 * view's thread.
 */
package com.nd.hilauncherdev.launcher.navigation;

class NotifyDataChangedRunnable implements Runnable {
    final NavigationFavoriteSiteView siteView;

    NotifyDataChangedRunnable(NavigationFavoriteSiteView siteView) {
        this.siteView = siteView;
    }

    @Override
    public void run() {
        siteView.adapter.notifyDataSetChanged();
    }
}
