package com.nd.hilauncherdev.app.view;

import android.os.MessageQueue;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Shows an icon loaded off the main thread: run on the main thread once it is idle, it sets the
 * item's loaded icon on the view, if it still shows that item.
 */
class LoadIconCallback implements MessageQueue.IdleHandler {

    private final AppDrawerIconMaskTextView view;
    private final ShortcutInfo info;

    LoadIconCallback(AppDrawerIconMaskTextView view, ShortcutInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public boolean queueIdle() {
        if (info.icon != null && view.getTag() == info) {
            view.setIconBitmap(info.icon);
            view.invalidate();
        }
        return false;
    }
}
