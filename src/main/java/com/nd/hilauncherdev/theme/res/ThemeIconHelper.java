package com.nd.hilauncherdev.theme.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * Theme icons of the launcher's own dock shortcuts.
 */
public class ThemeIconHelper {

    /** Theme key of the open-drawer (all apps) dock icon. */
    public static final String OPEN_DRAWER_ICON = "main_dock_allapps";

    /** The current theme's all-apps icon, else the launcher's own. */
    public static Drawable getOpenDrawerIcon(Context context) {
        return ThemeResourceManager.getInstance().getDrawable(OPEN_DRAWER_ICON);
    }
}
