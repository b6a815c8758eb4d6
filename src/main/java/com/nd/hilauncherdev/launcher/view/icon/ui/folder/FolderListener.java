package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

/**
 * Told about a folder icon's life on the screen: attached, detached, contents changed, and
 * collapsed once it holds one item or none.
 */
public interface FolderListener {

    void onIconAttached(FolderIconTextView view);

    void onIconDetached(FolderIconTextView view);

    void onIconChanged(FolderIconTextView view);

    void onFolderCollapsed(FolderIconTextView view);
}
