package com.nd.hilauncherdev.webconnect.downloadmanage;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an app market subject (1: must-have apps, 2: games) in the given screen.
 */
public class AppMarketLauncher {

    public static final String EXTRA_SUBJECT_ID = "subject_id";
    /** Reload the subject from the server instead of the cached list. */
    public static final String EXTRA_REFRESH = "refresh";

    public static void openSubject(Context context, int subjectId, Class<?> activityClass, boolean refresh) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_REFRESH, refresh);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
