package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.ThemeIconLoader;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;

import java.io.File;

public class DataModelUtils extends DataPaths {

    /**
     * Filled once, from the resources of the first context passed in, and kept strongly for the
     * life of the process.
     */
    private static Bitmap[] bitmaps;

    public static Bitmap randomBitmap(Context context) {
        if (bitmaps == null) {
            bitmaps = new Bitmap[4];
            bitmaps[0] = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.wallpaper_thumbnail_01)).getBitmap();
            bitmaps[1] = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.wallpaper_thumbnail_02)).getBitmap();
            bitmaps[2] = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.wallpaper_thumbnail_03)).getBitmap();
            bitmaps[3] = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.wallpaper_thumbnail_04)).getBitmap();
        }
        // Math.random() is in [0,1), so the index is 0 to 3. For example, 0.99 times 4 gives 3.
        return bitmaps[(int) (Math.random() * 4)];
    }

    /**
     * mkdirs also creates missing parents. Its result is not checked, so a failed creation passes
     * silently.
     */
    public static void createDataDirs() {
        // 创建图标目录
        File bb = new File(ICON_DIR);
        if (!bb.isDirectory())
            bb.mkdirs();

        // 创建数据库目录
        bb = new File(DATABASE_DIR);
        if (!bb.isDirectory())
            bb.mkdirs();

        // 创建壁纸目录
        bb = new File(WALLPAPER_DIR);
        if (!bb.isDirectory())
            bb.mkdirs();

        // 创建主题目录
        bb = new File(THEME_DIR);
        if (!bb.isDirectory())
            bb.mkdirs();

        // 创建主题临时文件目录
        bb = new File(THEME_TEMP_DIR);
        if (!bb.isDirectory())
            bb.mkdirs();
    }

    /**
     * True only when theme support is on and either the theme module is enabled or the
     * keep-theme-on-wallpaper-change setting is set.
     */
    public static boolean shouldUseTheme() {
        //检查主题基本条件
        if (SettingsPreferences.getInstance2().isThemeSupported()) {
            // 主题是否支持使用
            boolean isSupportTheme = false;
            // 启用主题
            boolean themeEnabled = ThemeModuleManager.getInstance(getContext()).isThemeEnabled();
            if (themeEnabled) {
                isSupportTheme = true;
            } else {
                // 是否开启切换壁纸并保持主题
                boolean override = SettingsPreferences.getInstance2().isKeepThemeOnWallpaperChange();
                if (!themeEnabled && override) {
                    isSupportTheme = true;
                }
            }
            return isSupportTheme;
        }
        return false;
    }

    /**
     * 是否启用自定义主题
     *
     * @return
     */
    public static boolean isCustomThemeEnabled() {
    	// 启用主题
    	if (!SettingsPreferences.getInstance2().isThemeEnabled()) {
			return false;
		}
        // Returns true when no custom theme is chosen. A chosen custom theme counts only while it
        // is usable.
        if (SettingsPreferences.getInstance2().isCustomThemeEnabled()) {
            if (ThemeManager.isCustomThemeUsable()) {
                return true;
            }
        } else {
            return true;
        }

    	return false;
    }

    /** Theme bitmaps of the launcher's own shortcut labels: background, icon and highlight. */
    public static Bitmap backgroundBitmap, iconBitmap, highlightBitmap;

    /** The icon mask chosen last, set by ThemeDatabase.applyIconMask. */
    public static String iconMaskId, iconMaskPath;
    public static int iconMaskColor;

    private static boolean sceneMode;

    private static ThemeIconLoader iconCache;
    private static Context iconCacheContext;

    /** True while the provider runs on the scene database (scene.db) instead of launcher.db. */
    public static boolean isSceneMode() {
        return sceneMode;
    }

    public static void setSceneMode(boolean scene) {
        sceneMode = scene;
    }

    /**
     * The one theme-aware icon cache of the application, made on first use from its context
     * (again for a new application context, whose apps and labels may differ).
     */
    public static synchronized ThemeIconLoader getIconCache() {
        if (iconCache == null || iconCacheContext != getContext()) {
            iconCacheContext = getContext();
            iconCache = new ThemeIconLoader(iconCacheContext);
        }
        return iconCache;
    }

    public static Context getLauncher() {
        return LauncherState.getLauncher();
    }

    /** The workspace can be edited unless the user locked editing. */
    public static boolean canEditWorkspace(Context context) {
        return !LauncherPreferences.getInstance().isEditLocked();
    }

    /** Themes draw icons in the new style when they give a mask, cover or background. */
    public static boolean isNewIconStyle() {
        return LauncherState.maskBitmap != null || LauncherState.frontBitmap != null
                || LauncherState.backgroundBitmap != null;
    }

    /** Large screens get the default workspace with eight screens. */
    public static boolean useEightWorkspace() {
        return ScreenUtils.isLargeScreen();
    }

    /** Small screens drop the padding and top margins of the settings and top menu. */
    public static boolean needsPadding() {
        return !ScreenUtils.isSmallScreen();
    }

    /**
     * The launcher keeps no power-save mode, data-unavailable or refresh-suspended state of its
     * own, so these read false and every caller takes its normal path.
     */
    public static boolean isPowerSaveMode() {
        return false;
    }

    public static boolean isDataUnavailable() {
        return false;
    }

    public static boolean isRefreshSuspended() {
        return false;
    }

    /** This build is the domestic one: no overseas defaults. */
    public static boolean isOverseasVersion() {
        return false;
    }

}
