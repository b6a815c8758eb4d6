/*
 * Runnable that handles an edit result: on API 16 and later it first has the workspace prepare its
 * layers, then passes the intent to LauncherResultHandler.handleEditResult.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.os.Build;

class SdkAwareIntentTask implements Runnable {

    private final Launcher launcher;
    private final Intent data;

    SdkAwareIntentTask(Launcher launcher, Intent data) {
        this.launcher = launcher;
        this.data = data;
    }

    @Override
    public void run() {
        // On older API levels the layer preparation is skipped and only the edit result is
        // handled.
        if (Build.VERSION.SDK_INT >= 16) {
            launcher.workspace.prepareLayers();
        }
        LauncherResultHandler.handleEditResult(launcher, data);
    }
}
