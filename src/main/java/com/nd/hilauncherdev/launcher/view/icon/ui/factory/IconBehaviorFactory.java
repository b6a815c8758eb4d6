package com.nd.hilauncherdev.launcher.view.icon.ui.factory;

import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;

/**
 * Picks the icon behavior for an item. Registered with IconProviderManager; a factory returns
 * null for items it does not know, so the next one is asked.
 */
public class IconBehaviorFactory {

    public BaseIconBehavior createBehavior(Object object) {
        return null;
    }
}
