package com.nd.hilauncherdev.theme.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The current theme: which one is applied (kept in the "theme" preferences), whether themes are
 * enabled, and the listeners told when it changes. Theme "0" is the built-in default theme.
 */
public class ThemeManager {

    public static final String DEFAULT_THEME_ID = "0";
    /** Directory name of the theme the user made himself. */
    static final String CUSTOM_THEME = "custom";

    private static ThemeManager instance;

    private final Context context;
    private final List<ThemeChangeListener> listeners = new ArrayList<ThemeChangeListener>();

    private ThemeManager(Context context) {
        this.context = context;
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ThemeManager(app != null ? app : context);
        }
        return instance;
    }

    /** The manager made earlier, or one on the application context. */
    public static ThemeManager getInstance() {
        return getInstance(DataPaths.getContext());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /** Id of the applied theme. */
    public static String getCurrentTheme(Context context) {
        return getInstance(context).getCurrentThemeName();
    }

    public static void applyTheme(Context context, String themeId) {
        getInstance(context).applyTheme(themeId);
    }

    /** Id (and directory name) of the applied theme; "0" for the default theme. */
    public String getCurrentThemeName() {
        return prefs().getString("current_theme_id", DEFAULT_THEME_ID);
    }

    public boolean isDefaultTheme() {
        return DEFAULT_THEME_ID.equals(getCurrentThemeName());
    }

    /** Makes the theme current, reloads the theme bitmaps and tells the listeners. */
    public void applyTheme(String themeId) {
        if (themeId == null || themeId.length() == 0) {
            themeId = DEFAULT_THEME_ID;
        }
        prefs().edit().putString("current_theme_id", themeId).commit();
        refresh(true);
    }

    /** Reloads the theme resources (dropping the cache when forced) and tells the listeners. */
    public void refresh(boolean force) {
        if (force) {
            ThemeResourceManager.getInstance().clearCache();
        }
        if (LauncherState.getContext() != null) {
            LauncherState.load();
        }
        List<ThemeChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<ThemeChangeListener>(listeners);
        }
        for (ThemeChangeListener l : copy) {
            l.applyTheme();
        }
    }

    /** Icons take the theme's style whenever a theme other than the default one is applied. */
    public boolean isThemeIconStyle() {
        return isThemeSupported() && !isDefaultTheme();
    }

    /** Themes are applied unless the user turned them off in the settings. */
    public boolean isThemeSupported() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("settings_theme_enabled", true);
    }

    /** A custom theme can be used while its directory holds files. */
    public static boolean isCustomThemeUsable() {
        String[] files = new File(DataPaths.THEME_DIR + CUSTOM_THEME).list();
        return files != null && files.length > 0;
    }

    /** The icon mask of the default theme. */
    public String getDefaultMaskId() {
        return DEFAULT_THEME_ID;
    }

    public Drawable getThemeDrawable(String key) {
        return ThemeResourceManager.getInstance().getDrawable(key);
    }

    /**
     * Sets the theme drawable of the key as the view's background, stretched over the view. The
     * type tells what the background is for (1: the dock); every type is drawn the same way.
     */
    public void applyThemeBackground(String key, View view, int type) {
        Drawable d = getThemeDrawable(key);
        if (d != null) {
            view.setBackgroundDrawable(d);
        }
    }

    public void addListener(ThemeChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ThemeChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
