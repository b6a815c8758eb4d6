package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.folder.panel.FolderController;

/**
 * Runs once a folder was opened at a found item: the panel enters the home-screen folder mode,
 * as a tap on the folder does, and the folder icon loses its highlight.
 */
class FolderOpenRunnable implements Runnable {

    private final Workspace workspace;

    private final View targetView;

    private final FolderController folderPanel;

    FolderOpenRunnable(Workspace workspace, View targetView, FolderController folderPanel) {
        this.workspace = workspace;
        this.targetView = targetView;
        this.folderPanel = folderPanel;
    }

    @Override
    public void run() {
        folderPanel.enterMode(1);
        targetView.setPressed(false);
        workspace.invalidate();
    }
}
