package com.nd.hilauncherdev.theme.module;

import android.content.Context;

import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * The theme module: whether a theme of the user's (any theme but the built-in default) is in
 * use.
 */
public class ThemeModuleManager {

    private static ThemeModuleManager instance;

    private final Context context;

    private ThemeModuleManager(Context context) {
        this.context = context;
    }

    public static synchronized ThemeModuleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeModuleManager(context);
        }
        return instance;
    }

    /** A theme other than the default one is applied and themes are turned on. */
    public boolean isThemeEnabled() {
        return SettingsPreferences.getInstance2().isThemeEnabled()
                && !ThemeManager.getInstance(context).isDefaultTheme();
    }
}
