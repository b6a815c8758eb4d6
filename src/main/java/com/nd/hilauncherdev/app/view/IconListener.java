package com.nd.hilauncherdev.app.view;

/**
 * Set on a drawer icon by the view that shows it, to mark who owns the icon's events.
 */
public interface IconListener {
}
