package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * nd.ilauncher.internal.theme.finger.effect.change: the touch effect reads the chosen effect when
 * it draws, so the drag layer it draws on is redrawn.
 */
class FingerEffectReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    FingerEffectReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        if (launcher != null && launcher.dragLayer != null) {
            launcher.dragLayer.invalidate();
        }
    }
}
