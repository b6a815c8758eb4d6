package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

/**
 * Storage mounted or unmounted: once storage is back, the launcher's data folders are made again
 * and the screens are redrawn.
 */
class MediaMountReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    MediaMountReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            DataModelUtils.createDataDirs();
        }
        Launcher launcher = launcherReceivers.launcher;
        if (launcher != null && launcher.workspace != null) {
            launcher.workspace.invalidate();
        }
    }
}
