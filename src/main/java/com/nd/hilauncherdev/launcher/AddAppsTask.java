/*
 * Defers adding apps from an activity result: it keeps the launcher and the result intent, and
 * run() passes both to LauncherResultHandler.addAppsFromResult.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

class AddAppsTask implements Runnable {

    private final Launcher launcher;
    private final Intent data;

    AddAppsTask(Launcher launcher, Intent data) {
        this.launcher = launcher;
        this.data = data;
    }

    @Override
    public void run() {
        LauncherResultHandler.addAppsFromResult(launcher, data);
    }
}
