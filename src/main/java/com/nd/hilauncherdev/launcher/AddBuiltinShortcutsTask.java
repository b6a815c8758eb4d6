/*
 * Wraps a launcher and a result intent in a Runnable so built-in shortcuts can be added later;
 * run() passes both unchanged to LauncherResultHandler.addBuiltinShortcuts.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

class AddBuiltinShortcutsTask implements Runnable {

    private final Launcher launcher;
    private final Intent data;

    AddBuiltinShortcutsTask(Launcher launcher, Intent data) {
        this.launcher = launcher;
        this.data = data;
    }

    @Override
    public void run() {
        LauncherResultHandler.addBuiltinShortcuts(launcher, data);
    }
}
