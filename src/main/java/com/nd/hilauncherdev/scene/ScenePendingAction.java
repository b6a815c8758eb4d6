/*
 * Moves apps dropped onto a folder in scene mode into that folder and stores where they now are.
 * The screen layer calls record with the folder and the dropped children; record turns each new
 * shortcut into a 1x1 folder item, adds or updates its database row, then removes the leftover
 * drag view and redraws the folder.
 */
package com.nd.hilauncherdev.scene;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * A drop onto a folder in scene mode: the dropped apps join the folder as plain 1x1 items (a
 * scene's free pixel size does not go into a folder) and their rows move into it.
 */
public class ScenePendingAction implements ScreenViewGroup.PendingAction {

    private final Workspace workspace;

    private final DropInfo dropInfo;

    public ScenePendingAction(Workspace workspace, DropInfo dropInfo) {
        this.workspace = workspace;
        this.dropInfo = dropInfo;
    }

    @Override
    public void record(View view, FolderInfo folder, ArrayList children) {
        if (folder == null || children == null) {
            return;
        }
        for (Object o : children) {
            // Skipping children already in the folder keeps a repeated record call from adding
            // them twice.
            if (!(o instanceof ShortcutInfo) || folder.contents.contains(o)) {
                continue;
            }
            ShortcutInfo info = (ShortcutInfo) o;
            info.spanX = 1;
            info.spanY = 1;
            folder.addItem(info);
            info.container = folder.itemId;
            // The item's screen becomes its slot in the folder: with two items before and this one
            // added, the size is 3 and screen is 2.
            info.screen = folder.contents.size() - 1;
            // An itemId of -1 marks an item with no database row yet, so it is inserted; any other
            // id is updated.
            if (info.itemId == -1L) {
                LauncherModel.addItemToDatabase(workspace.getLauncher(), info, false);
            } else {
                LauncherModel.updateItemInDatabase(workspace.getLauncher(), info);
            }
        }
        // The drag view is only removed when it is not the folder's own view and still has a
        // ViewGroup parent.
        if (dropInfo != null && dropInfo.dragView != null && dropInfo.dragView != view
                && dropInfo.dragView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dropInfo.dragView.getParent()).removeView(dropInfo.dragView);
        }
        folder.refreshText();
        if (view != null) {
            view.invalidate();
        }
    }
}
