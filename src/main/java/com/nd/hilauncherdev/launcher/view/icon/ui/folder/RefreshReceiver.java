package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes a folder icon on the launcher's refresh broadcasts: icons reload the theme art, an
 * app name change restyles the title, and a shortcut refresh redraws the preview.
 */
class RefreshReceiver extends BroadcastReceiver {

    private final FolderIconTextView view;

    RefreshReceiver(FolderIconTextView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.nd.pandahome.internal.refresh.icon".equals(action)) {
            view.applyTheme();
        } else if ("nd.panda.action.internal.refresh.app.name".equals(action)) {
            view.refreshAppearance();
            view.invalidate();
        } else {
            view.notifyFolderChanged();
        }
    }
}
