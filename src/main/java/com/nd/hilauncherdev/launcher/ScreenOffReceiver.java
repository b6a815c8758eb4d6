/*
 * Handles the screen-off broadcast by cancelling the current drag through the launcher's drag
 * controller.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * Screen off: a drag in progress is cancelled, so no item stays floating.
 */
class ScreenOffReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    ScreenOffReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        // A missing launcher or a missing drag controller makes the broadcast a no-op.
        if (launcher != null && launcher.dragController != null) {
            launcher.dragController.cancelDrag();
        }
    }
}
