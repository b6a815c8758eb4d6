/*
 * Hands each non-null broadcast to the icon behavior that the wrapped view holds at that moment,
 * and passes the view along so the behavior can update it.
 */
package com.nd.hilauncherdev.launcher.view.icon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * IconView广播接收器
 */
public class LauncherIconViewReceiver extends BroadcastReceiver {
    protected LauncherIconView iconView;

    public LauncherIconViewReceiver(LauncherIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            // The loader is read again on every broadcast, so a behavior replaced through setTag
            // is used at once. A null loader drops the broadcast.
            final BaseIconBehavior iconLoader = iconView.getIconLoader();
            if (iconLoader != null) {
                iconLoader.handleIntent(context, intent, iconView);
            }
        }
    }
}
