package com.nd.hilauncherdev.folder.view;

import com.nd.android.pandahome2.R;
import android.widget.Toast;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * Folder helpers for the Launcher.
 */
public class FolderUtils {

    /**
     * Tells the user that the folder is already open. requestCode and where name the caller's
     * request and the place (1 home screen, 2 drawer) the folder was tapped in.
     */
    public static void showFolderOpenedHint(Launcher launcher, FolderInfo folderInfo, int requestCode, int where) {
        String title = folderInfo.title == null ? "" : folderInfo.title.toString();
        Toast.makeText(launcher, launcher.getString(R.string.folder_already_opened, title), Toast.LENGTH_SHORT).show();
    }
}
