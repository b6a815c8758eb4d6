package com.nd.hilauncherdev.theme.observer;

/**
 * Told by ThemeManager after a theme is applied or refreshed, so the view can reload its theme
 * resources.
 */
public interface ThemeChangeListener {

    void applyTheme();
}
