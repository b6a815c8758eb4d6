package com.nd.hilauncherdev.drawer.view.searchbox.util;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.searchbox.callback.IconLoadCallback;

/**
 * Told, on the main thread, when a thumbnail asked of ThumbnailLoader has been loaded; the
 * search rows' name for IconLoadCallback.
 */
public interface ThumbnailCallback extends IconLoadCallback {

    void onThumbnailLoaded(Bitmap bitmap, String key);

    @Override
    default void onIconLoaded(Bitmap bitmap, String key) {
        onThumbnailLoaded(bitmap, key);
    }
}
