package com.nd.hilauncherdev.launcher.model.delegate;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the rows of the favorites table as the delegate turns them into items.
 */
public interface LoadCallbacks {
    /** True once the load has been cancelled. */
    boolean isStopped();

    /** An item placed on a desktop screen. */
    void addDesktopItem(ItemInfo info);

    /** The items of the dock's first page. */
    List getDockbarItems();

    /** The items of the dock's second page. */
    List getSecondDockbarItems();

    /** Every folder by its id, filled with its children as they are read. */
    HashMap<Long, FolderInfo> getFolders();
}
