package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.nd.hilauncherdev.launcher.helper.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher options kept in the "settings" preferences (grid, screen count, workspace mode,
 * wallpaper scrolling) and the read-me guides, each of which is shown at most once.
 */
public class LauncherCompat {

    private static final String SHOWED_READ_ME_KEYS = "readme_showed_keys";

    /** Keeps the registered listeners alive; the preferences hold them only weakly. */
    private static final List<Object> callbacks = new ArrayList<Object>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Runs each Runnable callback once and registers each preference listener on the launcher
     * settings, so it hears every later change.
     */
    public static void registerCallbacks(Context context, Object... listeners) {
        for (Object l : listeners) {
            if (l instanceof Runnable) {
                ((Runnable) l).run();
            }
            if (l instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                callbacks.add(l);
                prefs(context).registerOnSharedPreferenceChangeListener(
                        (SharedPreferences.OnSharedPreferenceChangeListener) l);
            }
        }
    }

    /** Columns of the workspace grid (the "screen_count_x" setting, 4 by default). */
    public static int getCellCountX(Context context) {
        return Integer.parseInt(prefs(context).getString("screen_count_x", "4"));
    }

    /** Number of workspace screens, or -1 when none was saved yet. */
    public static int getScreenCount(Context context) {
        return prefs(context).getInt("screen_number", -1);
    }

    public static boolean isWorkspaceMode(Context context) {
        return prefs(context).getBoolean("settings_workspace_mode", false);
    }

    public static void setWorkspaceMode(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("settings_workspace_mode", enabled).commit();
    }

    /** The wallpaper follows the workspace scroll unless the user pinned it. */
    public static boolean isWallpaperScrollable(Context context) {
        return prefs(context).getBoolean("settings_wallpaper_scroll", true);
    }

    /** True for a fresh install, whose first install was not followed by an update. */
    public static boolean isSupported(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    /** Guides show unless the user turned them off. */
    public static boolean canShowReadMe(Context context) {
        return prefs(context).getBoolean("settings_readme_enabled", true);
    }

    /** Keys of the guides already shown, in the order they were shown. */
    public static String[] getShowedReadMeKeys(Context context) {
        String s = prefs(context).getString(SHOWED_READ_ME_KEYS, "");
        return s.length() == 0 ? new String[0] : s.split(",");
    }

    /**
     * Performs the action when guides may show and the key was not shown before; the key is
     * recorded once the action reports the guide shown.
     */
    private static boolean showReadMe(Context context, String key, Action action) {
        if (!canShowReadMe(context)) {
            return false;
        }
        for (String k : getShowedReadMeKeys(context)) {
            if (k.equals(key)) {
                return false;
            }
        }
        if (!action.perform()) {
            return false;
        }
        String s = prefs(context).getString(SHOWED_READ_ME_KEYS, "");
        prefs(context).edit().putString(SHOWED_READ_ME_KEYS, s.length() == 0 ? key : s + "," + key).commit();
        return true;
    }

    public static boolean showDrawerReadMe(Context context, Action action) {
        return showReadMe(context, "readme_drawer", action);
    }

    public static boolean showDrawerHighlightReadMe(Context context, Action action) {
        return showReadMe(context, "readme_drawer_highlight", action);
    }

    public static boolean showBottomMenuReadMe(Context context, Action action) {
        return showReadMe(context, "readme_bottom_menu", action);
    }

    public static boolean showHomeReadMe(Context context, Action action) {
        return showReadMe(context, "readme_home", action);
    }

    public static boolean showFolderReadMe(Context context, Action action) {
        return showReadMe(context, "readme_folder", action);
    }

    public static boolean showDrawerEditReadMe(Context context, Action action) {
        return showReadMe(context, "readme_drawer_edit_mode", action);
    }

    public static boolean showSearchReadMe(Context context, Action action) {
        return showReadMe(context, "readme_search", action);
    }

    public static boolean showOneKeyWallReadMe(Context context, Action action) {
        return showReadMe(context, "readme_one_key_wall", action);
    }

    public static boolean showOneKeyDeepClearReadMe(Context context, Action action) {
        return showReadMe(context, "readme_one_key_deep_clear", action);
    }
}
