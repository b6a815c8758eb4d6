package com.nd.hilauncherdev.appmarket;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * Where the app market keeps its downloads and icons.
 */
public class AppMarketConstants {

    /** Downloaded APKs, ending with a separator so that a file name can be appended. */
    public static final String DOWNLOAD_DIR = DataPaths.DOWNLOAD_DIR;

    /** Cached app icons. */
    public static final String ICON_CACHE_DIR = DataPaths.BASE_DIR + "appmarket/icons/";
}
