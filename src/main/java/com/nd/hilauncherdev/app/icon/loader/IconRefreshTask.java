/*
 * Runs on the handler's thread after a package check has filled in a shortcut's icon. It sets the
 * view's large-icon mode from the shortcut's flags and sends an empty message 0 to the handler.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.os.Handler;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

class IconRefreshTask implements Runnable {
    private final IconDecorationState iconView;
    private final ShortcutInfo tag;
    private final Handler handler;

    final PackageCheckTask task;

    IconRefreshTask(PackageCheckTask task,
                    IconDecorationState icview,
                    ShortcutInfo shortcutInfo,
                    Handler handler) {
        this.task = task;
        iconView = icview;
        tag = shortcutInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Large-icon mode is on only when the shortcut has no custom icon and its visible flag is
        // set.
        iconView.setLargeIconMode(!tag.useCustomIcon && tag.visible);
        handler.sendEmptyMessage(0);
    }
}
