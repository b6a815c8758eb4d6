package com.nd.hilauncherdev.kitset.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage events. There is no analytics server: each event is counted locally, per event id and
 * per event id with its label, in the "event_log" preferences.
 */
public class EventLogger {

    private static final String PREFS_NAME = "event_log";

    /**
     * Set by init, used when a caller has no context to hand.
     */
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void release(Context context) {
        appContext = null;
    }

    public static void logEvent(Context context, int eventId) {
        logEvent(context, eventId, null);
    }

    /**
     * Adds one to the count of the event and, for a non-empty label, to the count of the event
     * with that label ("14010901" and "14010901:3").
     */
    public static void logEvent(Context context, int eventId, String label) {
        Context c = context != null ? context : appContext;
        if (c == null) {
            return;
        }
        SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = String.valueOf(eventId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, prefs.getInt(key, 0) + 1);
        if (label != null && label.length() > 0) {
            String labelKey = key + ":" + label;
            editor.putInt(labelKey, prefs.getInt(labelKey, 0) + 1);
        }
        editor.apply();
    }

}
