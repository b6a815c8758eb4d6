package com.nd.hilauncherdev.kitset.util;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * Folders on the SD card that downloads are saved into. The paths have no trailing "/".
 */
public class StoragePaths {

    /** Saved wallpapers, the default wallpaper's copy among them. */
    public static String getWallpaperDir() {
        return DataPaths.BASE_DIR + "wallpapers";
    }

    /** Photo filters installed from downloaded packages. */
    public static String getFilterDir() {
        return DataPaths.BASE_DIR + "Filters";
    }
}
