package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;

/**
 * Base of the launcher's receivers, holding the actions of its own internal broadcasts.
 */
public abstract class HiBroadcastReceiver extends BroadcastReceiver {

    /** Redraw an icon; the "componentName" extra may name the one that changed. */
    public static final String ACTION_REFRESH_ICON = "com.nd.pandahome.internal.refresh.icon";

    /** Refresh the shortcut views after a shortcut's target was switched. */
    public static final String ACTION_REFRESH = "com.nd.android.pandahome2.REFRESH_SHORTCUT_UI";

    public static final String ACTION_REFRESH_ICON_STYLE = "com.nd.android.pandahome2.REFRESH_ICON_STYLE";

    public static final String ACTION_REFRESH_FOLDER_STYLE = "com.nd.android.pandahome2.REFRESH_FOLDER_STYLE";

    public static final String ACTION_BATTERY_ICON_REFRESH = "com.nd.android.pandahome2.BATTERY_ICON_REFRESH";

    public static final String ACTION_NEWS_FLAG_CHANGED = "com.nd.android.pandahome2.NEWS_FLAG_CHANGED";

    public static final String ACTION_TRACKED_ITEM_CHANGED = "com.nd.android.pandahome2.TRACKED_ITEM_CHANGED";

    /** Download and install a program; extras "packageName" and "softName". */
    public static final String ACTION_SOFT_UPGRADE = "com.nd.android.pandahome2.SOFT_UPGRADE";

    public static final String THEME_CHANGED = "com.nd.android.pandahome2.THEME_CHANGED";
}
