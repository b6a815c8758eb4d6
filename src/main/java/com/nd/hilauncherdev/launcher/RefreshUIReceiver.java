/*
 * Handles the refresh broadcast by invalidating each screen of the workspace, requesting a new
 * layout of the workspace, and invalidating the dock when there is one.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * nd.pandahome.internal.launcher.refreshUI: redraws the workspace screens and the dock.
 */
class RefreshUIReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    RefreshUIReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        // With no launcher or workspace there is nothing drawn to refresh.
        if (launcher == null || launcher.workspace == null) {
            return;
        }
        // Each screen is invalidated on its own, and requestLayout then measures and places them
        // again.
        for (int i = 0; i < launcher.workspace.getChildCount(); i++) {
            launcher.workspace.getChildAt(i).invalidate();
        }
        launcher.workspace.requestLayout();
        if (launcher.dockbar != null) {
            launcher.dockbar.invalidate();
        }
    }
}
