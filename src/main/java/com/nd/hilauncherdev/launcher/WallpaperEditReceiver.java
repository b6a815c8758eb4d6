/*
 * Handles the wallpaper-edit broadcast by closing the drawer back to the workspace and putting the
 * workspace into edit mode.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * com.nd.android.pandahome.wallpaper_edit: takes the home screen into edit mode, where the
 * wallpaper is chosen.
 */
class WallpaperEditReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    WallpaperEditReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        // Nothing is done without a launcher or workspace, and a workspace already editing is left
        // as it is, so edit mode is not entered twice.
        if (launcher == null || launcher.workspace == null || launcher.isWorkspaceEditing()) {
            return;
        }
        // The drawer is closed before edit mode is entered.
        launcher.closeDrawerToWorkspace();
        launcher.getWorkspace2().enterEditMode();
    }
}
