/*
 * Posted by FavoriteItemClickListener with a one-second delay to refresh that listener's grid.
 */
package com.nd.hilauncherdev.launcher.navigation;

class ItemClickRefreshRunnable implements Runnable {
    final FavoriteItemClickListener listener;

    ItemClickRefreshRunnable(FavoriteItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.siteView.refresh();
    }
}
