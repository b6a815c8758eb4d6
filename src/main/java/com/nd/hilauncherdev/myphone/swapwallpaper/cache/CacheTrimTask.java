/*
 * Runnable queued by WallpaperCacheLoader that trims the wallpaper cache to the given size, then
 * records the trim time and clears the one-key-delete flag.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import android.content.Context;
import android.content.SharedPreferences;

class CacheTrimTask implements Runnable {

    private final Context context;
    final WallpaperCacheLoader owner;
    private final SharedPreferences preferences;
    private final int cacheSize;

    CacheTrimTask(WallpaperCacheLoader owner, Context context,
                  int cacheSize, SharedPreferences preferences) {
        this.owner = owner;
        this.context = context;
        this.cacheSize = cacheSize;
        this.preferences = preferences;
    }

    public void run() {
        WallpaperCacheManager.trimCache(this.owner.owner,
                this.context, this.owner.owner.getCacheSize(), this.cacheSize);
        // The stored time lets the loader skip another trim within one minute, and committing the
        // cleared flag stops the next load from forcing a trim.
        this.owner.owner.settings.putLong("limit_cache_sp_time", System.currentTimeMillis());
        this.owner.owner.deleteOneKey = false;
        this.preferences.edit().putBoolean("delete_one_key_wpaper", this.owner.owner.deleteOneKey).commit();
    }

}
