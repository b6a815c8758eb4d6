/*
 * Callable whose result is the wallpaper's description, converted with toString and passed through
 * TextEncoder.encode; call only delegates to encodeDescription.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import com.nd.hilauncherdev.framework.codec.TextEncoder;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;

import java.util.concurrent.Callable;

class EncodedDataCallable implements Callable {

    private final WallpaperInfo wallpaper;
    final WallpaperCacheManager owner;

    EncodedDataCallable(WallpaperCacheManager owner, WallpaperInfo wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    public String encodeDescription() {
        // A null description throws NullPointerException here, because toString is called on it
        // directly.
        return TextEncoder.encode(this.wallpaper.description.toString());
    }

    public Object call() {
        return encodeDescription();
    }
}
