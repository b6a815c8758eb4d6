package com.nd.hilauncherdev.kitset.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the settings screens show them.
 */
public class DateUtils {

    /** e.g. "2013-12-12 08:30". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
