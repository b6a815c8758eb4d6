package com.nd.hilauncherdev.launcher.info;

/**
 * Anything the launcher places in a cell: an app or shortcut, a folder or a widget.
 */
public interface LauncherItem {
}
