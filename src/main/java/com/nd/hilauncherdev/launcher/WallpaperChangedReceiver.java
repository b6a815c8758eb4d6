/*
 * Handles the wallpaper-changed broadcast: it reloads the helper's wallpaper bitmap, then
 * invalidates the workspace so it draws again.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;

/**
 * A new system wallpaper: the cached wallpaper bitmap is read again and the screens redrawn.
 */
class WallpaperChangedReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    WallpaperChangedReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // The bitmap is refreshed before the launcher check, so it is current even when no
        // launcher exists.
        WallpaperHelper.getInstance().refreshWallpaperBitmap();
        Launcher launcher = launcherReceivers.launcher;
        if (launcher != null && launcher.workspace != null) {
            launcher.workspace.invalidate();
        }
    }
}
