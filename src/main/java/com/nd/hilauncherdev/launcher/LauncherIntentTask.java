/*
 * Runnable that defers adding an app widget: run() passes the stored intent and launcher to
 * LauncherResultHandler.addAppWidgetFromIntent.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

class LauncherIntentTask implements Runnable {

    private final Intent intent;
    private final Launcher launcher;

    LauncherIntentTask(Intent intent, Launcher launcher) {
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        LauncherResultHandler.addAppWidgetFromIntent(intent, launcher);
    }
}
