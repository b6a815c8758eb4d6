/*
 * Handler on the launcher that, for message code 0, applies a pending theme from LocalThemeManager
 * if one is waiting; every message, code 0 included, is then passed to Handler's default handling.
 */
package com.nd.hilauncherdev.launcher;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.theme.localtheme.LocalThemeManager;

class LauncherHandler extends Handler {
    final Launcher launcher;

    LauncherHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (LocalThemeManager.getInstance().hasPendingTheme()) {
                    LocalThemeManager.getInstance().applyPendingTheme(this.launcher);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
