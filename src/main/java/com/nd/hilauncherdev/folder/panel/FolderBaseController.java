package com.nd.hilauncherdev.folder.panel;

import android.view.View;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * Base of the folder panel controller: the folder shown and the root view of the panel.
 */
public abstract class FolderBaseController {

    /** Folder shown in the panel. */
    protected FolderInfo folderInfo;

    /** Root view of the current folder style. */
    protected View folderLayout;

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    /** True while the panel is attached and shown. */
    public boolean isFolderOpened() {
        return folderLayout != null && folderLayout.getParent() != null
                && folderLayout.getVisibility() == View.VISIBLE;
    }

    public abstract void refreshFolder();

    /** Items of the given folder type were added: the open panel shows them. */
    public void onTypedFolderAdded(int type) {
        refreshIfOpened();
    }

    /** The folder of the given type was emptied. */
    public void onTypedFolderCleared(int type) {
        refreshIfOpened();
    }

    /** The folder of the given type was created and filled. */
    public void onTypedFolderInitialized(int type) {
        refreshIfOpened();
    }

    private void refreshIfOpened() {
        if (isFolderOpened() && folderInfo != null) {
            refreshFolder();
        }
    }
}
