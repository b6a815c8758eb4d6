package com.nd.hilauncherdev.kitset.util;

import java.util.Calendar;

/**
 * Time-limited parts of this version.
 */
public class VersionUtil {

    /** The December 12 shopping promotion runs from December 1 to 12. */
    public static boolean isPromotionEnabled() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH) == Calendar.DECEMBER && c.get(Calendar.DAY_OF_MONTH) <= 12;
    }
}
