package com.nd.hilauncherdev.launcher.screens.dockbar;

/**
 * The page indicator above the dock, which follows the workspace as it scrolls.
 */
public interface LightBarListener {
}
