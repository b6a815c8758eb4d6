package com.nd.hilauncherdev.launcher.edit;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;

/**
 * Result of a picker started from edit mode: the picked shortcut, or the picked app, goes on the
 * current screen.
 */
public class EditResultHandler {

    public static void handleResult(Launcher launcher, Intent data) {
        if (data == null) {
            return;
        }
        Intent target = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (target == null && data.getComponent() != null) {
            target = Intent.makeMainActivity(data.getComponent());
        }
        if (target != null) {
            Workspace workspace = launcher.getWorkspace2();
            workspace.addShortcut(target, workspace.getCurrentScreen());
        }
    }
}
