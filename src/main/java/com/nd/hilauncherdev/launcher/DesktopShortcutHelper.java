package com.nd.hilauncherdev.launcher;

import android.view.View;

import java.util.List;

/**
 * Follows the workspace's scroll and current screen, and brings the shortcuts shown on the
 * screens up to date when their app changes.
 */
public class DesktopShortcutHelper {

    private final Launcher launcher;

    private int scrollX;

    private int scrollY;

    private int currentScreen = -1;

    private boolean stopped;

    public DesktopShortcutHelper(Launcher launcher) {
        this.launcher = launcher;
    }

    /** The workspace scrolled to (dx, dy). */
    public void setPosition(int dx, int dy) {
        scrollX = dx;
        scrollY = dy;
    }

    /** The workspace settled on the screen; its icons are redrawn. */
    public void updateState(int screen) {
        stopped = false;
        currentScreen = screen;
        View layout = launcher.workspace.getChildAt(screen);
        if (layout != null) {
            layout.invalidate();
        }
    }

    /** Ends the tracking until the workspace settles on a screen again. */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Gives every shortcut on the screens whose component is in the list that item's title and
     * icon, and redraws it.
     */
    public void updateShortcuts(List list) {
        launcher.workspace.getPromoteSlot().updateApps(list);
    }
}
