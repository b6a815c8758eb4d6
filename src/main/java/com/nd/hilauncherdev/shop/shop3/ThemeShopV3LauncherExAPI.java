package com.nd.hilauncherdev.shop.shop3;

import android.content.Context;

/**
 * The theme shop's sign-in state as the launcher sees it, kept in the "theme_shop_v3" preferences.
 */
public class ThemeShopV3LauncherExAPI {

    private static final String PREFS = "theme_shop_v3";

    public static boolean isLoggedIn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("logged_in", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("logged_in", loggedIn).commit();
    }

    /** Whether a theme's recommended apps are offered after it is applied ("no remind" turns it off). */
    public static boolean isShowThemeApps(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("show_theme_apps", true);
    }

    public static void setShowThemeApps(Context context, boolean show) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("show_theme_apps", show).commit();
    }
}
