package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * Which kinds of items the dock takes: apps (0), shortcuts (1), folders (2), phone tools (2012),
 * action shortcuts (2015) and the drawer button (2026); not widgets or live folders.
 */
public class ItemTypeFilter {

    public static boolean isSupported(ItemInfo item) {
        switch (item.itemType) {
            case 0:
            case 1:
            case 2:
            case 2012:
            case 2015:
            case 2026:
                return true;
            default:
                return false;
        }
    }
}
