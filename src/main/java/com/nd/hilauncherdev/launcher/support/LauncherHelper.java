package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * The launcher's hint state: while a hint is active, the back and menu keys first dismiss it.
 */
public class LauncherHelper {

    private final BaseLauncher launcher;
    /** True while a hint shows over the launcher. */
    public boolean active;

    public LauncherHelper(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /** Dismisses the hint. */
    public void reset() {
        active = false;
        launcher.getWindow().getDecorView().invalidate();
    }
}
