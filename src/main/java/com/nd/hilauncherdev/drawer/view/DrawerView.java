package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * The app drawer as the Launcher sees it: opened over the home screen and closed again.
 */
public interface DrawerView {

    void setLauncher(Launcher launcher);

    boolean isOpened();

    /** Opens (1f) or closes (0f) the drawer, with an animation when animate is true. */
    void animateTo(float openness, boolean animate);

    /** The drawer's app list, which also filters by search words. */
    DrawerSlidingView getSearchView();
}
