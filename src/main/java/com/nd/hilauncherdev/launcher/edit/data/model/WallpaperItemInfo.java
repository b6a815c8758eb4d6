package com.nd.hilauncherdev.launcher.edit.data.model;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * A wallpaper of the individual page: the picture at uri (a file path or a content uri), and its
 * thumbnail once loaded. Type 9 pictures are previews of a whole screen, shown stretched.
 */
public class WallpaperItemInfo implements SlidingItem {

    public static final int TYPE_FILE = 1;
    public static final int TYPE_PREVIEW = 9;

    public int type;

    public String uri;

    public Drawable icon;
}
