/*
 * Defers theme application to the launcher's UI handler by posting a ThemeRefreshTask, so the view
 * updates run on that handler's thread instead of inside this callback; a null intent posts
 * nothing.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

class ThemeRefreshReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    ThemeRefreshReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        if (intent != null) {
            launcherReceivers.launcher.uiHandler.post(new ThemeRefreshTask(this));
        }
    }

}
