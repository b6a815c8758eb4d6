package com.nd.hilauncherdev.drawer.view.searchbox.model;

/**
 * Where a found app goes on the home screen: the screen that its icon is on, or the current one.
 */
public class AppLocation {

    private final int screen;

    public AppLocation(int screen) {
        this.screen = screen;
    }

    public int getScreen() {
        return screen;
    }
}
