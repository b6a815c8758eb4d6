/*
 * Runnable that adds the item described by the intent at a free cell; the workspace's current
 * screen is read when run() executes, not when the task is built.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

class WorkspaceIntentTask implements Runnable {

    private final Intent intent;
    private final Workspace workspace;
    private final Launcher launcher;

    WorkspaceIntentTask(Intent intent, Workspace workspace, Launcher launcher) {
        this.intent = intent;
        this.workspace = workspace;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        LauncherResultHandler.addItemAtFreeCell(intent, workspace.getCurrentScreen(), launcher);
    }
}
