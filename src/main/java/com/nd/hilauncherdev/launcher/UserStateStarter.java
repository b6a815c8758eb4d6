/*
 * Runnable that starts UserStateService with an explicit intent built from the launcher's context,
 * so the start can be posted and run later.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.support.UserStateService;

class UserStateStarter implements Runnable {

    final Launcher launcher;

    UserStateStarter(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Intent intent = new Intent(launcher,
                UserStateService.class);
        launcher.startService(intent);
    }
}
