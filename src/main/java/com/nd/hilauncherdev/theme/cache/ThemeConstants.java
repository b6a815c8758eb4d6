/*
 * Holds shared theme constants: the skin folder path on external storage and the broadcast action
 * strings used to ask for, describe and install themes.
 */
package com.nd.hilauncherdev.theme.cache;

import android.os.Environment;

/**
 * 主题的常量类
 */
public class ThemeConstants {

    /**
     * Built once at class load from the external storage root; it ends with a slash so file names
     * can be appended directly.
     */
    public static final String skinDirectory = Environment.getExternalStorageDirectory() + "/.91Calendar/skin/";

    //主题基本信息Action
    public static String themeInfoAction = "com.nd.android.pandahome.THEME_INFO";
    //询问主题数据Action
    public static String askThemeAction = "com.nd.android.pandahome.ASK_THEME";
    // 安装主题Action
    public static String installThemeAction = "com.nd.android.pandadesktop2.install_theme";
}
