/*
 * Keeps launcher item views grouped by the screen number in their ItemInfo, in one shared
 * instance. The outer list is indexed by screen and padded with nulls so that any valid screen
 * index can be set. Each slot holds the list of views on that screen, created on the first add.
 */
package com.nd.hilauncherdev.app.holder;

import com.nd.hilauncherdev.app.view.LauncherItemView;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有桌面图标View对象，按屏幕分组
 *
 */
public class ItemViewRegistry {

    private static ItemViewRegistry instance;
    private List viewsByContainer = new ArrayList();

    private ItemViewRegistry() {
    }


    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static ItemViewRegistry getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new ItemViewRegistry();
            return instance;
        }
    }


    public void addItemView(LauncherItemView itemView) {

        if (itemView == null || itemView.getItemInfo() == null) {
            return;
        }

        ItemInfo item = itemView.getItemInfo();

        // Views whose screen fails Workspace.isValidScreen are ignored without notice.
        if (Workspace.isValidScreen(item.screen)) {
            // For example, screen 3 with an empty outer list adds four nulls so that index 3
            // exists.
            while (viewsByContainer.size() <= item.screen) {
                viewsByContainer.add(null);
            }
            List views = (List) viewsByContainer.get(item.screen);
            if (views == null) {
                views = new ArrayList();
                viewsByContainer.set(item.screen, views);
            }
            // Duplicates are not checked, so adding the same view twice stores it twice.
            views.add(itemView);
        }

    }


    /**
     * The view is looked up under the screen its ItemInfo holds now, so it must be removed before
     * that screen number changes.
     */
    public void removeItemView(LauncherItemView itemView) {
        if (itemView == null || itemView.getItemInfo() == null) {
            return;
        }
        ItemInfo item = itemView.getItemInfo();
        if (Workspace.isValidScreen(item.screen)) {
            List views = (List) viewsByContainer.get(item.screen);
            if (views != null) {
                // List.remove drops only the first matching occurrence.
                views.remove(itemView);
            }
        }
    }


}
