package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager;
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

}
