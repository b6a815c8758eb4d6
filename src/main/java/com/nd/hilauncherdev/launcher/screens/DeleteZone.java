package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.drag.DropZone;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;

/**
 * The bar at the top of the screen during a drag: dropping an item on "remove" takes it off
 * the home screen, dropping an app on "uninstall" asks the system to uninstall it.
 */
public class DeleteZone extends LinearLayout implements DropZone {

    private BaseLauncher launcher;
    private DragController dragController;
    private Object dragInfo;

    public DeleteZone(Context context) {
        super(context);
    }

    public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    /** Shows the zone for the dragged item; "uninstall" only for an app. */
    @Override
    public void show(Object dragInfo) {
        this.dragInfo = dragInfo;
        BaseDeleteZoneTextView uninstall = launcher == null ? null : launcher.getUninstallTextView();
        if (uninstall != null) {
            uninstall.setVisibility(getPackageName(dragInfo) != null ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        dragInfo = null;
        setVisibility(GONE);
    }

    /** Marks the target under (x, y), in this zone's coordinates, as dragged over. */
    @Override
    public void onDragOver(int x, int y) {
        if (launcher == null) {
            return;
        }
        mark(launcher.getRemoveTextView(), x, y);
        mark(launcher.getUninstallTextView(), x, y);
    }

    private void mark(BaseDeleteZoneTextView target, int x, int y) {
        if (target != null) {
            target.setDragOver(target.getVisibility() == VISIBLE && x >= target.getLeft()
                    && x < target.getRight() && y >= target.getTop() && y < target.getBottom());
        }
    }

    /**
     * The item was dropped on the zone: on "uninstall" the system uninstaller starts for its
     * package; otherwise the item view is taken off its screen and its row deleted.
     */
    @Override
    public void onDrop(Object info, View view) {
        BaseDeleteZoneTextView uninstall = launcher == null ? null : launcher.getUninstallTextView();
        if (uninstall != null && uninstall.isDragOver()) {
            String pkg = getPackageName(info);
            if (pkg != null) {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else if (info instanceof ItemInfo) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (info instanceof FolderInfo) {
                LauncherModel.deleteFolderFromDatabase(getContext(), (FolderInfo) info);
            } else {
                LauncherModel.deleteItemFromDatabase(getContext(), (ItemInfo) info);
            }
        }
        if (launcher != null) {
            if (launcher.getRemoveTextView() != null) {
                launcher.getRemoveTextView().setDragOver(false);
            }
            if (uninstall != null) {
                uninstall.setDragOver(false);
            }
        }
        hide();
    }

    /** The package of an app item, else null. */
    private static String getPackageName(Object info) {
        if (info instanceof ShortcutInfo) {
            ShortcutInfo si = (ShortcutInfo) info;
            if (si.itemType == 0 && si.intent != null && si.intent.getComponent() != null) {
                return si.intent.getComponent().getPackageName();
            }
        }
        return null;
    }
}
