/*
 * Copies the flashlight on/off state, sent under TOGGLE_ON_OFF_FLASHLIGHT, into the static
 * SystemToggleManager.flashOn flag.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

class FlashToggleReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    FlashToggleReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // An intent without the "flashToggle" extra resets the flag to false instead of leaving it
        // unchanged.
        if (intent.getAction().equals(SystemToggleManager.TOGGLE_ON_OFF_FLASHLIGHT)) {
            // 记录手电筒开关状态
            SystemToggleManager.flashOn = intent.getBooleanExtra("flashToggle", false);
        }

    }

}
