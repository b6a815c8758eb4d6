package com.nd.hilauncherdev.folder.view;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * Removes a folder the launcher fills itself (such as the recommended folder) from where it
 * stands: its icon leaves the screen, its row and its items' rows leave the database.
 */
public class FolderRemover {

    /** where is the place the folder stands, as FolderManager counts it (1: the home screen). */
    public static void removeFolder(Launcher launcher, FolderInfo info, int where) {
        View v = info.getIconView() != null ? info.getIconView() : info.textView;
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        LauncherModel.deleteFolderFromDatabase(launcher, info);
        FolderManager.getInstance().removeFolder(info.itemId, where);
    }
}
