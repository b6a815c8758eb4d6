package com.nd.hilauncherdev.launcher.support;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Builds the views of workspace items: app and shortcut icons, and folder icons laid out for
 * the current screen.
 */
public class BaseViewFactory {

    /** The icon view of a shortcut, clicked through the launcher: a dock cell for a dock item. */
    public static View createShortcutView(BaseLauncher launcher, ShortcutInfo info) {
        if (info.container == -101) {
            return IconViewFactory.createDockbarCell(launcher, info);
        }
        return IconViewFactory.createIconView(launcher, info);
    }

    /** The folder icon, with the layout params of the current screen (the first one if none). */
    public static View createFolderView(BaseLauncher launcher, FolderInfo info) {
        ScreenViewGroup workspace = launcher.getWorkspace();
        ViewGroup group = (ViewGroup) workspace.getChildAt(workspace.getCurrentScreen());
        if (group == null) {
            group = (ViewGroup) workspace.getChildAt(0);
        }
        return IconViewFactory.inflateFolderIcon(launcher, group, info);
    }
}
