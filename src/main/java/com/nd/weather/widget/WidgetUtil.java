package com.nd.weather.widget;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the weather widgets to redraw: the broadcast com.nd.weather.appwidget.refresh with the
 * kind of refresh as "ref_action" (1 redraw, 3 new weather).
 */
public class WidgetUtil {

    public static final String ACTION_REFRESH = "com.nd.weather.appwidget.refresh";

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The network changed: the widgets redraw (the fail notice may go). */
    public static void onNetworkChanged(Context context) {
        updateWidgets(context, 1);
    }

    public static void updateWidgets(Context context, int refreshType) {
        Context ctx = context != null ? context : appContext;
        ctx.sendBroadcast(new Intent(ACTION_REFRESH).putExtra("ref_action", refreshType).setPackage(ctx.getPackageName()));
    }
}
