package com.nd.hilauncherdev.shop.shop3;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * The shop's in-memory cache of loaded images by URL; a screen clears it when it goes.
 */
public class ShopDataCache {

    private final HashMap<String, Drawable> images = new HashMap<String, Drawable>();

    public Drawable get(String url) {
        return images.get(url);
    }

    public void put(String url, Drawable d) {
        images.put(url, d);
    }

    public void clear() {
        images.clear();
    }
}
