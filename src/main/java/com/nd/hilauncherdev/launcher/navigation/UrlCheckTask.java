/*
 * Runnable that, when run, passes the URL check to a worker thread as a UrlCheckRunnable via
 * ThreadUtil.execute.
 */
package com.nd.hilauncherdev.launcher.navigation;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

class UrlCheckTask implements Runnable {

    private final String url;
    private final NavigationFavoriteSiteView siteView;

    UrlCheckTask(String url, NavigationFavoriteSiteView siteView) {
        this.url = url;
        this.siteView = siteView;
    }

    @Override
    public void run() {
        ThreadUtil.execute(new UrlCheckRunnable(this, url, siteView));
    }
}
