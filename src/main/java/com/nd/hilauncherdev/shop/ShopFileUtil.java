package com.nd.hilauncherdev.shop;

import java.io.File;

/**
 * File checks of the shop: whether a downloaded file is there, and removing one.
 */
public class ShopFileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Deletes the file; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return !f.exists() || f.delete();
    }
}
