package com.nd.hilauncherdev.drawer.view.searchbox.callback;

import android.graphics.Bitmap;

/**
 * Told, on the main thread, when an icon asked of IconCacheManager has been loaded.
 */
public interface IconLoadCallback {

    /** key is the key the icon was asked for (for a contact, its photo id). */
    void onIconLoaded(Bitmap bitmap, String key);
}
