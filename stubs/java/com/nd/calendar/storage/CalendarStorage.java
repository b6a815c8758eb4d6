package com.nd.calendar.storage;

import android.os.Environment;

/**
 * Stand-in for the calendar SDK's storage: its folder on the external storage.
 */
public class CalendarStorage {

    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/CalendarSDK";
    }
}
