/*
 * Deferred action for the launcher's last clicked view: if that view's tag is a FolderInfo not yet
 * open, it runs the back action, opens the folder panel from the view and enters mode 1.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

class PendingTagRunnable implements Runnable {

    final Launcher launcher;

    PendingTagRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (launcher.clickedView != null) {
            Object tag = launcher.clickedView.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo info = (FolderInfo) tag;
                // An already opened folder is left alone, so a repeated post neither reopens it
                // nor triggers the back action.
                if (!info.opened) {
                    launcher.performBackAction();
                    launcher.folderPanel.openFromView(launcher.clickedView, info);
                    launcher.folderPanel.enterMode(1);
                }
            }
        }
    }
}
