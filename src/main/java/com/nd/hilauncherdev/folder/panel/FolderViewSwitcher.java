package com.nd.hilauncherdev.folder.panel;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * 切换不同的几种模式展示内容
 */
public class FolderViewSwitcher {

    /** current mode */
    private int mode = 2;

    /** launcher instance */
    private Launcher launcher;

    /** panel for mode 1 */
    private DrawerPanelView drawerPanel;

    /** panel for mode 2 */
    private FolderPanelView folderPanel;

    public FolderViewSwitcher(Launcher launcher) {
        this.launcher = launcher;
        this.drawerPanel = new DrawerPanelView(launcher);
        this.folderPanel = new FolderPanelView(launcher);
    }

    /** return a view according to the specified mode */
    public FolderContentView getView(int mode) {
        FolderContentView view = null;
        // Modes other than 1 and 2 return null.
        switch (mode) {
            case 1:
                view = drawerPanel;
                break;
            case 2:
                view = folderPanel;
                break;
        }
        return view;
    }

    /** update the current mode */
    public void setMode(Launcher launcher, int mode) {
        this.mode = mode;
        drawerPanel.updateMode(launcher, mode);
        if (folderPanel != null)
            folderPanel.updateMode(launcher, mode);
    }

}
