package com.nd.hilauncherdev.myphone.mywallpaper.helper;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * Where new wallpapers come from: the wallpaper server, reachable while a network is up.
 */
public class LocalWallpaperHelper {

    /** The source recorded with wallpapers fetched from the server. */
    public static String getDefaultSource() {
        return "server";
    }

    public static boolean isAvailable(Context context) {
        return DeviceUtil.isNetworkAvailable(context);
    }
}
