package com.nd.hilauncherdev.shop.shop3.data;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;

/**
 * Prepares the local data of the theme shop: the theme directory that downloaded and default
 * themes are kept in.
 */
public class ShopDataLoader {

    private static ShopDataLoader instance;

    private final Context context;

    private ShopDataLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ShopDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ShopDataLoader(context);
        }
        return instance;
    }

    /**
     * Creates the theme directory if it is missing; false if it cannot be made.
     */
    public boolean load() {
        File dir = new File(DataPaths.THEME_DIR);
        return dir.isDirectory() || dir.mkdirs();
    }
}
