/*
 * Keeps the launcher's display settings in a private SharedPreferences file named "settings" and
 * mirrors most of them in static fields. The constructor loads every cached value once, picking
 * defaults by screen type, Android version and device model. Getters mostly return those cached
 * statics, while some read the preferences on each call. Setters update the static and commit, and
 * a few also broadcast an intent or apply the effect so other components refresh. getInstance
 * builds the single instance from LauncherState.getContext(), so that context must be ready before
 * the first call.
 */
package com.nd.hilauncherdev.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

public class LauncherSettings {

    /**
     * Its default depends on which icon size ScreenUtils prefers: true only on large-icon screens.
     * The value saved under "settings_personal_large_icon_switch" wins over that default.
     */
    protected static boolean largeIconSwitch;

    /**
     * The constructor does not read "settings_drawer_slide_effect", so this holds 0 in a new
     * process until setDrawerSlideEffect is called.
     */
    public static int drawerSlideEffect; // 抽屉滑动效果

    private static boolean statusBarSwitch;

    /**
     * Starts as true but the constructor overwrites it from the preferences.
     */
    private static boolean navigationView = true;

    /**
     * Index 0 is the column count (X) and index 1 the row count (Y). Both are stored as strings
     * under "screen_count_x" and "screen_count_y".
     */
    private static int[] screenCounts;

    private static int drawerCountXy;

    private static boolean rollingCycle = false;

    private static int screenEffects;

    private static boolean iconMaskSwitch;

    private static boolean iconTitleBackground; // 图标标题背景标志 ，true 为显示

    private static int folderStyle; // 文件夹显示样式

    private static int fontAppColor;

    private static int fontAppNameSize;

    private static int appIconSizeType; // Icon size of applications

    private static boolean themeLargeIcon; // 是否开启了联动的大图标模式

    /**
     * Static and assigned in the constructor, so each constructed instance replaces the
     * preferences used by all instances.
     */
    private static SharedPreferences prefs;

    private static LauncherSettings instance;

    /**
     * Used only by getInstance; it takes its context from LauncherState.
     */
    private LauncherSettings() {
        this(LauncherState.getContext());
    }

    protected LauncherSettings(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        navigationView = prefs.getBoolean("settings_screen_navigation_view", true);
        rollingCycle = prefs.getBoolean("settings_screen_rolling_cycle", false);
        statusBarSwitch = prefs.getBoolean("settings_personal_status_bar_switch", true);
        screenCounts = new int[2];
        // Counts are stored as strings and parsed here, so a non-numeric stored value throws
        // NumberFormatException and no instance is created.
        screenCounts[0] = Integer.parseInt(prefs.getString("screen_count_x", "4"));
        screenCounts[1] = Integer.parseInt(prefs.getString("screen_count_y", "4"));

        iconMaskSwitch = prefs.getBoolean("settings_personal_icon_mask_switch", true);
        // Screens that prefer no title background default to false; all others default to true.
        if (ScreenUtils.prefersNoTitleBackground()) {
            iconTitleBackground = prefs.getBoolean("settings_screen_icon_title_background", false);
        } else {
            iconTitleBackground = prefs.getBoolean("settings_screen_icon_title_background", true);
        }

        // Stored as a string with default "0"; setDrawerCountXy writes the same key in the same
        // form.
        drawerCountXy = Integer.parseInt(prefs.getString("settings_drawer_countxy", String.valueOf(0)));
        themeLargeIcon = prefs.getBoolean("is_theme_large_icon", false);

        fontAppColor = prefs.getInt("settings_font_app_color", android.graphics.Color.WHITE);
        // If no size is saved, the default is the text_size dimension converted to whole pixels
        // for this device's density.
        fontAppNameSize = prefs.getInt("settings_font_app_name_size",
                context.getResources().getDimensionPixelSize(R.dimen.text_size));

        // Picks defaults by screen preference. Medium gives switch=false and type 1. Large gives
        // switch=true and type 2. Any other screen gives switch=false and type 0. In every case a
        // true switch makes the default type 2. For example, a large-icon screen with nothing
        // saved gets switch=true and type 2. A type already saved always overrides these defaults.
        if (ScreenUtils.prefersMediumIcon()) {
            largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", false);
            if (largeIconSwitch) {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 2);
            } else {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 1);
            }
        } else if (ScreenUtils.prefersLargeIcon()) {
            largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", true);

            if (largeIconSwitch) {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 2);
            } else {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 0);
            }
        } else {
            largeIconSwitch = prefs.getBoolean("settings_personal_large_icon_switch", false);
            if (largeIconSwitch) {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 2);
            } else {
                appIconSizeType = prefs.getInt("settings_app_icon_size_type", 0);
            }
        }

        // Default folder style is 2, stored as a string.
        folderStyle = Integer.parseInt(prefs.getString("settings_personal_folder_style", String.valueOf(2)));

        // Below Ice Cream Sandwich the default effect is 0. On later versions, a model name
        // containing "GT" defaults to 6 and other models to 0. A saved value overrides either
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(0)));
        } else {
            if (DeviceUtil.getModel().contains("GT")) {
                screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(6)));
            } else {
                screenEffects = Integer.parseInt(prefs.getString("settings_screen_effects", String.valueOf(0)));
            }
        }
    }

    /**
     * @return the instance
     */
    public static synchronized LauncherSettings getInstance() {
        // Synchronized so two threads cannot both see null and build two instances, each of which
        // would reset the static preferences and fields.
        if (instance == null) {
            instance = new LauncherSettings();
        }
        return instance;
    }

    public int getScreenEffects() {
        return screenEffects;
    }

    /**
     * Only written to the preferences, with no cached field; getScreenCountXy reads the same key
     * back with default "0".
     */
    public void setScreenCountXy(int countXY) {
        prefs.edit().putString("settings_screen_countxy", String.valueOf(countXY)).commit();
    }

    public void setFolderStyle(Context context, int style) {
        folderStyle = style;
        // The static is set before the commit and broadcast, so receivers of
        // ACTION_REFRESH_FOLDER_STYLE that call getFolderStyle see the new style.
        prefs.edit().putString("settings_personal_folder_style", String.valueOf(style)).commit();

        context.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_REFRESH_FOLDER_STYLE));
    }

    public void setIconMaskSwitch(Context context, boolean iconMaskSwitch) {
        LauncherSettings.iconMaskSwitch = iconMaskSwitch;
        prefs.edit().putBoolean("settings_personal_icon_mask_switch", iconMaskSwitch).commit();
        // Other components listening for this action redraw icons with the new mask setting.
        context.sendBroadcast(new Intent("com.nd.pandahome.internal.refresh.icon"));
    }

    public void setFontStyle(String fontPath) {
        prefs.edit().putString("settings_font_style", fontPath).commit();
    }

    public void setRollingCycle(boolean cycle) {
        rollingCycle = cycle;
        prefs.edit().putBoolean("settings_screen_rolling_cycle", cycle).commit();
    }

    /**
     * Keeps the caller's array itself, so later changes to it by the caller change getScreenCounts
     * without being persisted. The array needs at least two elements or an
     * ArrayIndexOutOfBoundsException is thrown after the field is already replaced.
     */
    public void setScreenCounts(int[] counts) {
        screenCounts = counts;
        SharedPreferences.Editor e = prefs.edit();
        e.putString("screen_count_x", String.valueOf(screenCounts[0]));
        e.putString("screen_count_y", String.valueOf(screenCounts[1]));
        e.commit();
    }

    /**
     * Exposes the shared preferences, so callers can read keys this class has no getter for.
     */
    public SharedPreferences getPreferences() {
        return prefs;
    }

    public void setFontAppColor(int color) {
        fontAppColor = color;
        prefs.edit().putInt("settings_font_app_color", color).commit();
    }

    public void setLargeIconSwitch(Context context, boolean largeIconSwitch) {
        LauncherSettings.largeIconSwitch = largeIconSwitch;
        prefs.edit().putBoolean("settings_personal_large_icon_switch", largeIconSwitch).commit();

        context.sendBroadcast(new Intent("com.nd.pandahome.internal.refresh.icon"));
    }

    public void setSystemFontStyle(String fontPath) {
        prefs.edit().putString("settings_system_font_style", fontPath).commit();
    }

    public void setNavigationView(boolean isNavigationView) {
        navigationView = isNavigationView;
        prefs.edit().putBoolean("settings_screen_navigation_view", navigationView).commit();
    }

    public void setFontAppNameSize(int size) {
        fontAppNameSize = size;
        prefs.edit().putInt("settings_font_app_name_size", size).commit();
    }

    public void setIconTitleBackground(Context context, boolean iconTitleBackground) {
        LauncherSettings.iconTitleBackground = iconTitleBackground;
        prefs.edit().putBoolean("settings_screen_icon_title_background", iconTitleBackground).commit();
        // Uses the same refresh-icon broadcast as the mask and large-icon setters.
        context.sendBroadcast(new Intent("com.nd.pandahome.internal.refresh.icon"));
    }

    public void setDockSwitch(boolean showDock) {
        prefs.edit().putBoolean("settings_personal_dock_switch", showDock).commit();
    }

    public boolean isRollingCycle() {
        return rollingCycle;
    }

    public void setDrawerSlideEffect(int drawerSlideEffect) {
        LauncherSettings.drawerSlideEffect = drawerSlideEffect;
        prefs.edit().putString("settings_drawer_slide_effect", String.valueOf(drawerSlideEffect)).commit();
    }

    public void setStatusBarSwitch(boolean statusBarSwitch) {
        LauncherSettings.statusBarSwitch = statusBarSwitch;
        prefs.edit().putBoolean("settings_personal_status_bar_switch", statusBarSwitch).commit();
    }

    public boolean isDrawerTabsLock() {
        // Read from the preferences on each call rather than cached, so changes written straight
        // through getPreferences() show up at once.
        return prefs.getBoolean("settings_drawer_tabs_lock", false);
    }

    public void setAppIconSizeKey(int appIconSizeKey) {
        prefs.edit().putInt("settings_app_icon_size_key", appIconSizeKey).commit();
    }

    public void setThemeLargeIcon(boolean isLargeIcon) {
        LauncherSettings.themeLargeIcon = isLargeIcon;
        prefs.edit().putBoolean("is_theme_large_icon", isLargeIcon).commit();
    }

    public int getScreenCountXy() {
        return Integer.parseInt(prefs.getString("settings_screen_countxy", "0"));
    }

    public boolean isDrawerBgTransparent() {
        return prefs.getBoolean("settings_drawer_bg_transparent", false);
    }

    public void setAppIconSizeType(int type) {
        // Only types 0 to 3 are accepted. Any other value is logged and ignored, leaving both the
        // field and the stored value unchanged.
        if (type > -1 && type < 4) {
            appIconSizeType = type;
            prefs.edit().putInt("settings_app_icon_size_type", type).commit();
        } else {
            Log.e("SettingsPreference", "unknown type:" + type);
        }
    }

    public void setDockbarTextShow(boolean show) {
        prefs.edit().putBoolean("settings_dockbar_text_show", show).commit();
    }

    public void setDrawerCountXy(int drawerCountXy) {
        LauncherSettings.drawerCountXy = drawerCountXy;
        prefs.edit().putString("settings_drawer_countxy", String.valueOf(drawerCountXy)).commit();
    }

    /**
     * @return the screenCounts[0] is X , and screenCounts[1] is Y
     */
    public int[] getScreenCounts() {
        // Returns the internal array, so callers that modify it change the cached counts for
        // everyone without saving them.
        return screenCounts;
    }

    public void setScreenEffects(int screenEffects) {
        LauncherSettings.screenEffects = screenEffects;
        prefs.edit().putString("settings_screen_effects", String.valueOf(screenEffects)).commit();
        // Applied after committing, so EffectManager receives the value that is already saved.
        EffectManager.applyScreenEffect(LauncherSettings.screenEffects);
    }

    /**
     * @return the isNavigationView
     */
    public boolean isNavigationView() {
            // Simple mode forces this off whatever is stored; the stored value comes back when
            // simple mode ends.
            return LauncherState.isSimpleMode() ? false : navigationView;
    }

    /**
     * @return the iconMaskSwitch
     */
    public boolean isIconMaskSwitch() {
        return iconMaskSwitch;
    }

    public boolean isLargeIconSwitch() {
        return largeIconSwitch;
    }

    public boolean isDockSwitch() {
        return prefs.getBoolean("settings_personal_dock_switch", true);
    }

    public boolean isStatusBarSwitch() {
        // Simple mode always reports the status bar as shown.
        return LauncherState.isSimpleMode() ? true : statusBarSwitch;
    }

    public boolean isCommunicatePhone() {
        return prefs.getBoolean("settings_communicate_phone", true);
    }

    public boolean isCommunicateMms() {
        return prefs.getBoolean("settings_communicate_mms", true);
    }

    public boolean isIconTitleBackground() {
        return iconTitleBackground;
    }

    public boolean isThemeLargeIcon() {
        return themeLargeIcon;
    }

    public int getFontAppColor() {
        // Simple mode always uses white text and ignores the chosen colour.
        return LauncherState.isSimpleMode() ? android.graphics.Color.WHITE : fontAppColor;
    }

    public int getFontAppNameSize() {
        return fontAppNameSize;
    }

    public String getFontStyle() {
        return prefs.getString("settings_font_style", "");
    }

    public boolean isBackupAfterUninstall() {
        return prefs.getBoolean("settings_backup_after_uninstall", true);
    }

    public boolean isDockbarTextShow() {
        return prefs.getBoolean("settings_dockbar_text_show", true);
    }

    public int getDrawerSlideEffect() {
        return drawerSlideEffect;
    }

    public int getAppIconSizeKey() {
        // Default key is 48 when none has been saved.
        return prefs.getInt("settings_app_icon_size_key", 48);
    }

    public int getAppIconSizeType() {
        return appIconSizeType;
    }

    public int getFolderStyle() {
        // Simple mode reports folder style 0 in place of the stored style.
        return LauncherState.isSimpleMode() ? 0 : folderStyle;
    }

    public int getDrawerCountXy() {
        return drawerCountXy;
    }
}
