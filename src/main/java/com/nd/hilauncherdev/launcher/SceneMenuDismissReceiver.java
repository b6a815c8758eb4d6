/*
 * Handles the dismiss broadcast by asking the current launcher's app menu to dismiss.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * com.nd.hilauncherdev.scene.top.menu.dismiss: closes the top menu.
 */
class SceneMenuDismissReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    SceneMenuDismissReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        // Without a launcher the broadcast is ignored; no check here asks whether the menu is
        // showing.
        if (launcher != null) {
            launcher.getAppMenu().dismiss();
        }
    }
}
