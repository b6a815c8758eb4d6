package com.nd.hilauncherdev.drawer.view.searchbox.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.view.searchbox.helper.IconCacheManager;

/**
 * Loads the thumbnails of search rows (contact photos, keyed by photo id) through
 * IconCacheManager.
 */
public class ThumbnailLoader {

    private static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    public static ThumbnailLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the thumbnail of key at size x size pixels; the callback gets it, at once when it
     * is cached. Returns null: the row shows its default picture until then.
     */
    public Bitmap load(Context context, String key, int size, ThumbnailCallback callback) {
        if (key != null && key.length() > 0) {
            IconCacheManager.getInstance().loadContactIcon(context, key, size, false, callback);
        }
        return null;
    }
}
