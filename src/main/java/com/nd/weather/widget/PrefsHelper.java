package com.nd.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather widget's preference files.
 */
public class PrefsHelper {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Keeps the time of the last update of that kind ("last_update_" + kind). */
    public static void update(Context context, int kind) {
        getPreferences(context, "calendarWidgetSet").edit()
                .putLong("last_update_" + kind, System.currentTimeMillis()).commit();
    }
}
