/*
 * Deferred step posted by WorkspaceCleanupRunnable in edit mode; when it runs, it adds the held
 * folder to the screen through the runner's launcher.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

class DelayedCleanupRunnable implements Runnable {
    final WorkspaceCleanupRunnable runner;
    private final FolderInfo folderInfo;

    DelayedCleanupRunnable(WorkspaceCleanupRunnable workspaceCleanupRunnable, FolderInfo folderInfo) {
        this.runner = workspaceCleanupRunnable;
        this.folderInfo = folderInfo;
    }

    @Override
    public void run() {
        this.runner.launcher.addFolderToScreen(this.folderInfo);
    }
}
