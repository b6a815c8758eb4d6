/*
 * Launcher item that adds an icon kind to ItemInfo and saves it in the "iconType" column next to
 * the inherited fields.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentValues;

import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

/**
 * 桌面图标的相关信息
 * 
 */
public class IconItemInfo extends ItemInfo {
    /**
     * 应用类别
     */
    public static int iconTypeApp = 1;

    /**
     * 文件夹类别
     */
    public static int iconTypeFolder = 2;

    /**
     * 快捷方式类别
     */
    public static int iconTypeShortcut = 3;

    /**
     * icon类型，主要用于区别是应用图标，快捷方式图标或者是文件夹
     */
    public int iconType;

    @Override
    public void writeToValues(ContentValues values) {
        // super runs first so the inherited columns are written; only iconType is added here.
        super.writeToValues(values);
        values.put("iconType", iconType);
    }
}
