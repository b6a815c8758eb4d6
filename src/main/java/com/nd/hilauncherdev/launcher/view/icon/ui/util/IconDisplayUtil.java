package com.nd.hilauncherdev.launcher.view.icon.ui.util;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.provider.IconProviderManager;

/**
 * Reads what an icon view needs from its tag.
 */
public class IconDisplayUtil {

    /** The tag as a shortcut, or null when it is none. */
    public static ShortcutInfo getShortcutInfo(Object tag) {
        return tag instanceof ShortcutInfo ? (ShortcutInfo) tag : null;
    }

    /** The behavior the registered factories choose for the tag; null for a null tag. */
    public static BaseIconBehavior getIconBehavior(Object tag) {
        if (tag == null) {
            return null;
        }
        return IconProviderManager.getInstance().getBehavior(tag);
    }
}
