package com.nd.hilauncherdev.app.view;

import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * A view that shows one launcher item and gives it back.
 */
public interface LauncherItemView {

    ItemInfo getItemInfo();
}
