package com.nd.hilauncherdev.drawer.view.searchbox.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often each search result was opened, in the "search_statistics" preferences.
 */
public class SearchStatistics {

    /** Adds count openings of the result with this key; kind is how it was opened. */
    public static void record(Context context, String key, int kind, int count) {
        if (key == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("search_statistics", Context.MODE_PRIVATE);
        String name = key + "_" + kind;
        prefs.edit().putInt(name, prefs.getInt(name, 0) + count).commit();
    }
}
