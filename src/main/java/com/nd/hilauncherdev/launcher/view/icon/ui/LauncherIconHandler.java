/*
 * Runs icon refreshes on the Handler's thread: message 0 copies the title and icon from the view's
 * tagInfo and then invalidates the view for a redraw.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.os.Handler;
import android.os.Message;

class LauncherIconHandler extends Handler {

    final LauncherIconView iconView;

    LauncherIconHandler(LauncherIconView view) {
        // The no-argument Handler constructor binds to the Looper of the creating thread.
        super();
        this.iconView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0
                && iconView.tagInfo != null) {
            // 更新标签与图标
            iconView.setLabel(iconView.tagInfo.title);
            iconView.setIconBitmap(iconView.tagInfo.icon);

            iconView.invalidate();
        } else {
            super.handleMessage(msg);
        }
    }
}
