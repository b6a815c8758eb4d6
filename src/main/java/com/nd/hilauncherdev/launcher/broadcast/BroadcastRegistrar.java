package com.nd.hilauncherdev.launcher.broadcast;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Registers, each time the launcher comes on screen, the receivers it needs only while shown;
 * the launcher unregisters them when it stops.
 */
public class BroadcastRegistrar {

    public static void register(BaseLauncher launcher) {
        BuffSimManager.register(launcher);
    }
}
