package com.nd.hilauncherdev.launcher.edit.data.model;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * An item of the add page: its title and icon, the shortcut that a tap puts on the screen, and
 * where it comes from.
 */
public class ShortcutItemInfo implements SlidingItem {

    public String title;

    public Drawable icon;

    public ShortcutInfo shortcut;

    public ShortcutSource source;
}
