/*
 * Callback run when the main desktop is ready: it sends the IN_MAIN_DESKTOP readme event, then
 * calls the launcher's checkDefaultHome, in that order.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.model.callback.DesktopReadyCallback;

class MainDesktopListener implements DesktopReadyCallback {

    final Launcher launcher;

    MainDesktopListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReady() {
        launcher.sendReadMeEvent("IN_MAIN_DESKTOP");
        launcher.checkDefaultHome();
    }
}
