package com.nd.hilauncherdev.settings.IconMask;

import android.graphics.Color;

import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.cache.ThemeItem;

/**
 * The icon mask that a theme gives: the theme's id, its mask image and the mask colour (its
 * "panda_icon_mask_color" value, 0 when it has none).
 */
public class ThemeIconMaskInfo {
    public static final String MASK_FILE = "res/panda_icon_mask.png";
    public static final String MASK_COLOR_KEY = "panda_icon_mask_color";

    public String id;
    public String path;
    public int color;

    public ThemeIconMaskInfo(ThemeItem item) {
        if (item == null) {
            return;
        }
        id = item.id;
        path = item.path + MASK_FILE;
        if (item instanceof ThemeResourceManager.Theme) {
            String value = ((ThemeResourceManager.Theme) item).getValue(MASK_COLOR_KEY);
            if (value != null) {
                try {
                    color = Color.parseColor(value);
                } catch (IllegalArgumentException e) {
                    color = 0;
                }
            }
        }
    }

    /** The mask of the theme with that id. */
    public ThemeIconMaskInfo(String themeId) {
        this(ThemeResourceManager.getInstance().getTheme(themeId));
    }
}
