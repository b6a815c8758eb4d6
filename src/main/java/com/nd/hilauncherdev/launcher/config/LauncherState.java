package com.nd.hilauncherdev.launcher.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * Process-wide launcher state: the running launcher and its context, the display flags read from
 * the "settings" preferences, and the theme bitmaps that the icon layers draw.
 */
public class LauncherState {

    /** Theme keys of the icon decoration bitmaps. */
    static final String KEY_ICON_MASK = "panda_icon_mask";
    static final String KEY_ICON_FRONT = "panda_icon_foreground";
    static final String KEY_ICON_BACKGROUND = "panda_icon_background";

    private static Context context;
    private static Activity launcher;

    /** Theme icon decoration bitmaps; null while the current theme has none. Set by load. */
    public static Bitmap maskBitmap, frontBitmap, backgroundBitmap;

    /** Lower bound in pixels for the label font height; set by setup. */
    public static int minFontHeight;

    /** True when the launcher draws the wallpaper itself instead of the system. */
    public static boolean drawWallpaperBySelf;

    /** True on a 320x480 screen with a static (not live) wallpaper. */
    public static boolean lowResStaticWallpaper;

    private static boolean simpleMode, overlayMode, defaultMode = true, iconsEnabled = true,
            iconBackgroundShown, androidStyle, scaleMode, wallpaperFilterDisabled, cellFinderEnabled;

    /**
     * Keeps the launcher and its application context, and sets the label font floor from the
     * font height of 10sp text.
     */
    public static void setup(Activity activity) {
        launcher = activity;
        context = activity.getApplicationContext();
        Paint paint = new Paint();
        paint.setTextSize(10 * activity.getResources().getDisplayMetrics().scaledDensity);
        minFontHeight = paint.getFontMetricsInt(null);
    }

    /** Reads the display flags and loads the theme icon bitmaps of the current theme. */
    public static void load() {
        SharedPreferences prefs = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        simpleMode = prefs.getBoolean("settings_simple_mode", false);
        overlayMode = prefs.getBoolean("settings_icon_overlay", false);
        defaultMode = prefs.getBoolean("settings_default_mode", true);
        iconsEnabled = prefs.getBoolean("settings_theme_icons", true);
        iconBackgroundShown = prefs.getBoolean("settings_icon_background", false);
        androidStyle = prefs.getBoolean("settings_android_style", false);
        scaleMode = prefs.getBoolean("settings_scale_mode", false);
        wallpaperFilterDisabled = prefs.getBoolean("settings_wallpaper_filter_disabled", false);
        cellFinderEnabled = prefs.getBoolean("settings_cell_finder", false);

        ThemeResourceManager.Theme theme = ThemeResourceManager.getInstance().getCurrentTheme();
        maskBitmap = toBitmap(theme.getDrawable(KEY_ICON_MASK, false));
        frontBitmap = toBitmap(theme.getDrawable(KEY_ICON_FRONT, false));
        backgroundBitmap = toBitmap(theme.getDrawable(KEY_ICON_BACKGROUND, false));
    }

    private static Bitmap toBitmap(Drawable d) {
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The application context; before setup, the one that DataPaths holds. */
    public static Context getContext() {
        return context != null ? context : DataPaths.getContext();
    }

    /** The launcher activity given to setup, or null before it. */
    public static Activity getLauncher() {
        return launcher;
    }

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    public static boolean isOverlayMode() {
        return overlayMode;
    }

    public static boolean isDefaultMode() {
        return defaultMode;
    }

    public static boolean isIconsEnabled() {
        return iconsEnabled;
    }

    public static boolean isIconBackgroundShown() {
        return iconBackgroundShown;
    }

    public static boolean isAndroidStyle() {
        return androidStyle;
    }

    public static boolean isScaleMode() {
        return scaleMode;
    }

    public static boolean isWallpaperFilterDisabled() {
        return wallpaperFilterDisabled;
    }

    /** True when drops look for vacant cells through the cell finder instead of the layout. */
    public static boolean isCellFinderEnabled() {
        return cellFinderEnabled;
    }
}
