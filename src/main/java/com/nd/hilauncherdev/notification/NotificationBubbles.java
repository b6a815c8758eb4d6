package com.nd.hilauncherdev.notification;

import android.view.View;

import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * The count bubbles (missed calls, unread messages, updates) on item icons.
 */
public class NotificationBubbles {

    /**
     * Takes the bubble off a clicked icon: what it counted has now been looked at.
     */
    public static void clear(View view) {
        if (view instanceof LauncherIconView) {
            ((LauncherIconView) view).setBadgeCount(0);
        }
    }
}
