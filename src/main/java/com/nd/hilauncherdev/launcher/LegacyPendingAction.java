/*
 * Implements the screen group's pending action for a folder drop. record walks the dropped
 * children and appends each new shortcut to the folder, saving it as it goes. After that loop, it
 * detaches the dragged view from its workspace screen, then refreshes the folder's title and
 * redraws the target view.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;

/**
 * A drop onto a folder outside scene mode: the dropped apps join the folder, their rows move
 * into it, and a view dragged from the workspace leaves its screen.
 */
class LegacyPendingAction implements ScreenViewGroup.PendingAction {

    private final Workspace workspace;

    private final DropInfo dropInfo;

    LegacyPendingAction(Workspace workspace, DropInfo dropInfo) {
        this.workspace = workspace;
        this.dropInfo = dropInfo;
    }

    @Override
    public void record(View view, FolderInfo folder, ArrayList children) {
        // Without a folder or a child list there is nothing to move, so the call does nothing.
        if (folder == null || children == null) {
            return;
        }
        Launcher launcher = workspace.getLauncher();
        for (Object o : children) {
            // Non-shortcuts and shortcuts the folder already holds are skipped, so recording the
            // same drop twice adds no duplicate.
            if (!(o instanceof ShortcutInfo) || folder.contents.contains(o)) {
                continue;
            }
            ShortcutInfo info = (ShortcutInfo) o;
            folder.addItem(info);
            // In a folder, screen holds the item's order.
            info.container = folder.itemId;
            // The order is the last index after the add: a folder that held 2 items gives the new
            // one screen 2.
            info.screen = folder.contents.size() - 1;
            // An itemId of -1 marks an item with no row yet, so a row is inserted; any other id
            // has its row updated with the new container and screen.
            if (info.itemId == -1L) {
                LauncherModel.addItemToDatabase(launcher, info, false);
            } else {
                LauncherModel.updateItemInDatabase(launcher, info);
            }
        }
        if (dropInfo != null && dropInfo.dragSource == workspace && dropInfo.dragView != null
                && dropInfo.dragView != view && dropInfo.dragView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dropInfo.dragView.getParent()).removeView(dropInfo.dragView);
        }
        // The title is refreshed once, after every child has been added.
        folder.refreshText();
        if (view != null) {
            view.invalidate();
        }
    }
}
