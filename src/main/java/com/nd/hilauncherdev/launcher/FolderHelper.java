package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a folder of shortcuts on the running home screen, at its first free cell.
 */
public class FolderHelper {

    /** Nothing is added without a running launcher, without items or without a free cell. */
    public static void addFolder(Context context, String title, List items) {
        Context running = DataModelUtils.getLauncher();
        if (!(running instanceof Launcher) || items == null || items.isEmpty()) {
            return;
        }
        Launcher launcher = (Launcher) running;
        int[] cell = launcher.workspace.findEmptyCell(context);
        if (cell == null) {
            return;
        }
        FolderIconTextView folder = launcher.addFolderIcon(launcher.workspace.getCellLayout(cell[0]), -100L,
                cell[0], cell[1], cell[2], title);
        folder.addItems(new ArrayList(items));
    }
}
