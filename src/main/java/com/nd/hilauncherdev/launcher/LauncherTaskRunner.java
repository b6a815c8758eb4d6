/*
 * Runnable that asks the shared FolderData to refresh its layout when run and holds no other
 * state.
 */
package com.nd.hilauncherdev.launcher;

class LauncherTaskRunner implements Runnable {
    final FolderData folderData;

    LauncherTaskRunner(FolderData folderData) {
        this.folderData = folderData;
    }

    @Override
    public void run() {
        this.folderData.refreshLayout();
    }
}
