package com.nd.hilauncherdev.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A notification shown on the home screen; the launcher's click handling tells it from the item
 * views.
 */
public class LauncherNotificationView extends TextView {

    public LauncherNotificationView(Context context) {
        super(context);
    }

    public LauncherNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
