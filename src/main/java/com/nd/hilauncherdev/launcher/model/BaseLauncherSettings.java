package com.nd.hilauncherdev.launcher.model;

import android.net.Uri;

/**
 * Addresses of the favorites table that the launcher's provider serves. An item's address is the
 * table's address followed by its _id; the notify parameter says whether observers hear of a change.
 */
public class BaseLauncherSettings {
    public static final String AUTHORITY = "com.nd.android.pandahome2.launcher.settings";
    public static final String PARAMETER_NOTIFY = "notify";

    /**
     * The table that the provider serves: favorites, or favorites_scene in scene mode.
     */
    public static String favoritesTableName = BaseLauncherProvider.TABLE_FAVORITES;

    public static Uri getContentUri() {
        return Uri.parse("content://" + AUTHORITY + "/" + favoritesTableName + "?" + PARAMETER_NOTIFY + "=true");
    }

    public static Uri getContentUri(boolean notify) {
        return Uri.parse("content://" + AUTHORITY + "/" + favoritesTableName + "?" + PARAMETER_NOTIFY + "=" + notify);
    }

    public static Uri getFavoritesUri() {
        return getContentUri();
    }

    public static Uri getContentUri(long id, boolean notify) {
        return Uri.parse("content://" + AUTHORITY + "/" + favoritesTableName + "/" + id + "?" + PARAMETER_NOTIFY + "=" + notify);
    }

    public static Uri getItemUri(long id, boolean notify) {
        return getContentUri(id, notify);
    }
}
