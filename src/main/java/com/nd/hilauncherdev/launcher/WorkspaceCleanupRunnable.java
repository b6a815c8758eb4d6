/*
 * Runnable that places a folder on the workspace, first making sure its target screen exists.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * 编辑模式下，若文件夹位于最后一屏则延时 300 毫秒执行 addFolderToScreen
 * <p/>
 * 否则直接执行 addFolderToScreen
 */
class WorkspaceCleanupRunnable implements Runnable {
    final Launcher launcher;
    private final FolderInfo folderInfo;

    WorkspaceCleanupRunnable(Launcher launcher, FolderInfo folderInfo) {
        this.launcher = launcher;
        this.folderInfo = folderInfo;
    }

    @Override
    public void run() {
        if (this.launcher.workspace.isInEditMode()) {
            // The folder is on the last screen when its screen equals childCount minus 1; with 5
            // screens, screen 4 adds an edit-mode screen and defers the add by 300 ms through
            // DelayedCleanupRunnable, while any other screen adds at once and leaves edit mode.
            boolean delay = this.folderInfo.screen == this.launcher.workspace.getChildCount() + -1;
            if (delay) {
                this.launcher.workspace.addScreenInEditMode();
                this.launcher.workspace.postDelayed(new DelayedCleanupRunnable(this, this.folderInfo), 300);
                return;
            } else {
                this.launcher.addFolderToScreen(this.folderInfo);
                this.launcher.closeEditMode();
                return;
            }
        }
        // Outside edit mode, a screen equal to the child count points one past the last screen, so
        // a new screen is appended first; for example screen 5 with 5 screens.
        if (this.folderInfo.screen == this.launcher.workspace.getChildCount()) {
            this.launcher.workspace.addNewScreen();
        }
        this.launcher.addFolderToScreen(this.folderInfo);
    }
}
