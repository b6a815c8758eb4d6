package com.nd.hilauncherdev.launcher.edit.data.model;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * A theme of the individual page. Type 0: an installed theme, whose thumbnail is in its folder
 * (path, relative to the theme directory); type 2: a theme known only by its cached thumbnail;
 * type 1: the built-in theme, shown with the default picture.
 */
public class ThemeItemInfo implements SlidingItem {

    public static final int TYPE_INSTALLED = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_CACHED = 2;

    public String themeId;

    public String name;

    public int type;

    public String path;

    public Drawable thumbnail;
}
