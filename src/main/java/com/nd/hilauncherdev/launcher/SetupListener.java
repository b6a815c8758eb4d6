package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

/**
 * Runs once while the launcher is set up: it gives the cell finder the grid size saved in the
 * settings, before the screens are built.
 */
class SetupListener implements Runnable {

    private final BaseLauncher launcher;

    SetupListener(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        int[] counts = LauncherSettings.getInstance().getScreenCounts();
        if (counts != null && counts.length > 1) {
            CellFinder.setScreenSize(counts[0], counts[1]);
        }
    }
}
