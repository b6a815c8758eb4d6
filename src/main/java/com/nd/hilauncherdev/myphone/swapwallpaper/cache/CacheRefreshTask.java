/*
 * Runnable that, when run, asks the owning WallpaperCacheManager to report that no wallpaper is
 * available, using the context, handler and flags captured at construction.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import android.content.Context;
import android.os.Handler;

class CacheRefreshTask implements Runnable {

    private final Context context;
    private final Handler handler;
    private final int flags;
    final WallpaperCacheManager owner;

    CacheRefreshTask(WallpaperCacheManager owner, Context context, Handler handler, int flags) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
        this.flags = flags;
    }

    public void run() {
        this.owner.notifyNoWallpaper(this.context, this.handler, this.flags);
    }
}
