package com.nd.hilauncherdev.launcher.support;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The launcher's host of system app widgets; it keeps the widgets' views updated while the
 * launcher listens.
 */
public class WidgetHost extends AppWidgetHost {

    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
