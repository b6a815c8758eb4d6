package com.nd.hilauncherdev.myphone.nettraffic.util;

import java.util.Locale;

/** Byte counts as megabytes for the network tool's texts. */
public class FlowDataUtils {

    /** Bytes as megabytes with two decimals, e.g. 1572864 gives "1.50". */
    public static String formatToMB(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1048576f);
    }

    public static String formatFlow(long bytes) {
        return formatToMB(bytes);
    }
}
