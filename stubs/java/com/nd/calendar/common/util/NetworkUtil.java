package com.nd.calendar.common.util;

import android.content.Context;

/**
 * Stand-in for the calendar SDK's second network check; the same test as common.net's.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        return com.nd.calendar.common.net.NetworkUtil.isAvailable(context);
    }
}
