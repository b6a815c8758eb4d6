package com.nd.hilauncherdev.kitset.util;

import android.os.SystemProperties;

/**
 * Facts about the system build.
 */
public class SystemUtil {

    /** Properties set by customised systems that do not let other apps expand the status bar. */
    private static final String[] RESTRICTED_ROM_KEYS = {"ro.miui.ui.version.name", "ro.build.version.emui"};

    /**
     * True on a customised system that blocks expanding the status bar from a home screen.
     */
    public static boolean isRestrictedRom() {
        for (String key : RESTRICTED_ROM_KEYS) {
            if (SystemProperties.get(key, "").length() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the system lets the home screen's system features (status bar and the like) work.
     */
    public static boolean isEnabled() {
        return !isRestrictedRom();
    }
}
