/*
 * Plain holder for a theme's state, title, summary and icon path, with non-null defaults.
 */
package com.nd.hilauncherdev.theme.cache;

/**
 * 主题记录类
 *
 */
public class ThemeRecord {
    public int themeState = 0;
    public String title = "";
    public String summary = "";
    public String iconPath = "";
}
