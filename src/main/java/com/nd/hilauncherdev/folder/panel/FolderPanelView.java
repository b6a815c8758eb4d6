package com.nd.hilauncherdev.folder.panel;

import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Folder panel content for folders opened from the app drawer (mode 2): the picture behind the
 * folder is the drawer's.
 */
public class FolderPanelView extends DrawerPanelView {

    public FolderPanelView(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected View getHostView() {
        View drawer = (View) launcher.getDrawerView();
        return drawer != null ? drawer : super.getHostView();
    }
}
