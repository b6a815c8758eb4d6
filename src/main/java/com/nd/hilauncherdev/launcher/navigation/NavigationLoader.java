package com.nd.hilauncherdev.launcher.navigation;

import com.nd.hilauncherdev.launcher.support.LauncherLifecycle;

/**
 * Holds the navigation screen's list sizes: default sites, favourite sites and history entries
 * shown. Registered with the launcher's lifecycle observers.
 */
public class NavigationLoader implements LauncherLifecycle {

    private static NavigationLoader instance;

    private static int siteCount = 11;

    private static int favoriteCount = 1;

    private static int historyCount = 1;

    public static synchronized NavigationLoader getInstance() {
        if (instance == null) {
            instance = new NavigationLoader();
        }
        return instance;
    }

    /** Sets how many default sites, favourites and history entries the screen shows. */
    public static void preload(int sites, int favorites, int history) {
        siteCount = Math.max(0, sites);
        favoriteCount = Math.max(0, favorites);
        historyCount = Math.max(0, history);
        getInstance();
    }
}
