package com.nd.hilauncherdev.theme.launch;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.cache.ThemeConstants;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * Applies the theme that an intent reaching the launcher asks for: the install-theme action, or
 * any intent with a "themeid" extra (the theme shop's "apply" request).
 */
public class ThemeIntentHandler {

    public static final String EXTRA_THEME_ID = "themeid";

    public static void handle(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String themeId = intent.getStringExtra(EXTRA_THEME_ID);
        if (StringUtils.isEmpty(themeId) && !ThemeConstants.installThemeAction.equals(intent.getAction())) {
            return;
        }
        if (!StringUtils.isEmpty(themeId)) {
            ThemeManager.getInstance(context).applyTheme(themeId);
        }
        // Handled once: the activity's intent is seen again on recreation.
        intent.removeExtra(EXTRA_THEME_ID);
    }
}
