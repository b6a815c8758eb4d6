package com.nd.hilauncherdev.theme.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * The resources of one theme, whether it is applied or not: a drawable that the theme itself
 * holds, or null.
 */
public class ThemeResources {

    private final String themeId;

    private final ThemeResourceManager.Theme theme;

    public ThemeResources(Context context, String themeId) {
        if (DataPaths.getContext() == null) {
            DataPaths.setApplicationContext(context);
        }
        this.themeId = themeId == null ? "0" : themeId;
        this.theme = ThemeResourceManager.getInstance().getTheme(this.themeId);
    }

    public String getThemeId() {
        return themeId;
    }

    public Drawable getDrawable(String key) {
        return theme.getDrawable(key, false);
    }
}
