package com.nd.hilauncherdev.framework;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.FolderIconFactory;
import com.nd.hilauncherdev.launcher.IconItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;

/**
 * Takes items off the home screen that need more than the removal of their view and row: live
 * folders and the launcher's own widgets.
 */
public class WorkspaceItemRemover {

    /** Removes a live folder's icon from its screen and its row from the database. */
    public static void removeIconItem(IconItemInfo info, DragLayer dragLayer, View view) {
        detach(view);
        LauncherModel.deleteItemFromDatabase(dragLayer.getContext(), info);
        dragLayer.invalidate();
    }

    /** The launcher's own widgets (panda, cleaner and wallpaper widgets) hold more to free. */
    public static boolean needsCustomRemoval(ItemInfo info) {
        return info instanceof LauncherAppWidgetInfo
                && (info.itemType == 10000 || info.itemType == 2024 || info.itemType == 2025);
    }

    /** Removes such a widget: its view, what it holds, and its row. */
    public static void removeCustomItem(Launcher launcher, DragLayer dragLayer, View view, ItemInfo info) {
        detach(view);
        FolderIconFactory.onWidgetRemoved(launcher, info, view);
        LauncherModel.deleteItemFromDatabase(launcher, info);
        dragLayer.invalidate();
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
