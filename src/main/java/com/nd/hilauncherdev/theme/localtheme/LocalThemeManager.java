package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * A local theme waiting to be applied: the local theme plugin or the theme shop stores its id in
 * the "theme" preferences (key local_theme_pending_id), and the launcher applies it when it is
 * idle.
 */
public class LocalThemeManager {

    public static final String KEY_PENDING = "local_theme_pending_id";

    private static LocalThemeManager instance;

    public static synchronized LocalThemeManager getInstance() {
        if (instance == null) {
            instance = new LocalThemeManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    public boolean hasPendingTheme() {
        Context context = DataPaths.getContext();
        return context != null && !StringUtils.isEmpty(prefs(context).getString(KEY_PENDING, null));
    }

    /** Applies the pending theme and forgets it. */
    public void applyPendingTheme(Context context) {
        String themeId = prefs(context).getString(KEY_PENDING, null);
        if (StringUtils.isEmpty(themeId)) {
            return;
        }
        prefs(context).edit().remove(KEY_PENDING).commit();
        ThemeManager.getInstance(context).applyTheme(themeId);
    }
}
