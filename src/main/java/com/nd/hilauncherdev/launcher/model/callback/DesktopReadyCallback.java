package com.nd.hilauncherdev.launcher.model.callback;

/**
 * Told once the desktop's items have been bound to the screens and the dock.
 */
public interface DesktopReadyCallback {
    void onReady();
}
