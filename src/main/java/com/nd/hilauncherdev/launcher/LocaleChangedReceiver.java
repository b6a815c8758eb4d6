package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * A new system language: the launcher is made again, so every title is read in that language.
 */
class LocaleChangedReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    LocaleChangedReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        if (launcher != null && !launcher.isFinishing()) {
            launcher.recreate();
        }
    }
}
