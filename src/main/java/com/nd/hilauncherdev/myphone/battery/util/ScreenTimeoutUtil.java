package com.nd.hilauncherdev.myphone.battery.util;

/**
 * The screen-off timeouts that the quick switch steps through.
 */
public class ScreenTimeoutUtil {

    /** 15 s, 30 s, 1 min, 3 min, 10 min, 30 min; anything longer counts as never. */
    private static final int[] TIMEOUTS = {15000, 30000, 60000, 180000, 600000, 1800000};

    /**
     * Index 0 to 6 of the timeout: the first step not shorter than the given milliseconds, 6 for
     * longer than 30 minutes (never); -1 for a negative value.
     */
    public static int getTimeoutIndex(int timeout) {
        if (timeout < 0) {
            return -1;
        }
        for (int i = 0; i < TIMEOUTS.length; i++) {
            if (timeout <= TIMEOUTS[i]) {
                return i;
            }
        }
        return TIMEOUTS.length;
    }
}
