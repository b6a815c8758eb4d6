package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the widgets of other packages shown on the home screen that it left the screen or closed,
 * so they stop their animations and updates.
 */
public class LauncherBroadcastHelper {

    public static final String ACTION_LAUNCHER_STOP = "nd.pandahome.internal.launcher.stop";

    public static final String ACTION_LAUNCHER_DESTROY = "nd.pandahome.internal.launcher.destroy";

    public static void onStop(Context context) {
        context.sendBroadcast(new Intent(ACTION_LAUNCHER_STOP));
    }

    public static void onDestroy(Context context) {
        context.sendBroadcast(new Intent(ACTION_LAUNCHER_DESTROY));
    }
}
