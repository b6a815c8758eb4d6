package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.Comparator;

/**
 * Orders a folder's items by their position in the folder; other items keep their order.
 */
class ItemComparator implements Comparator<Object> {

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof ShortcutInfo && rhs instanceof ShortcutInfo) {
            return Integer.compare(((ShortcutInfo) lhs).getPosition(), ((ShortcutInfo) rhs).getPosition());
        }
        return 0;
    }
}
