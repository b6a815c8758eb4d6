/*
 * Reports root when a file named su exists in any of a fixed set of system binary folders.
 */
package com.nd.hilauncherdev.kitset.util;

import java.io.File;

/**
 * Tells whether the device has a su binary.
 */
public class RootUtil {

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"};

    public static boolean isRooted() {
        for (String dir : SU_DIRS) {
            // Only existence is checked; the file is not run.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
