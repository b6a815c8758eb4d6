/*
 * Builds the launcher's icon views: IconMaskTextView for workspace shortcuts, DockbarCell for the
 * dock and FolderIconTextView for folders. Each view gets its item info as tag and the launcher as
 * click listener. Workspace views get CellLayout params from CellLayoutFactory, with 3 dp side
 * margins, 5 dp top and bottom margins and 2 dp side padding. Folder views are linked both ways to
 * their FolderInfo through bindFolderIcon.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.CellLayoutFactory;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

/**
 * @describe 快捷方式 图标创建工厂
 */
public class IconViewFactory {

    /**
     * 根据ShortcutInfo项创建图标View对象
     *
     * @param launcher
     * @param info
     * @return 有效的图标View对象
     */
    public static View createIconView(BaseLauncher launcher, ShortcutInfo info) {
        // info must be non-null; only a null launcher gives null.
        if (launcher == null) {
            return null;
        }
        ScreenViewGroup workspace = launcher.getWorkspace();

        // 获取当前屏幕对应的CellLayout对象，用于确定LayoutParams的合适实现。若对象为空取第一屏作为默认值
        ViewGroup group = (ViewGroup) workspace.getChildAt(workspace.getCurrentScreen());
        // If the current screen index has no child, the first screen is used.
        if (group == null) {
            group = (ViewGroup) workspace.getChildAt(0);
        }

        IconMaskTextView favorite = createIconMaskView(launcher, info.title, info, group);
        favorite.setIconBitmap(info.icon);
        return favorite;
    }

    /**
     * @param launcher
     * @param root     The parent where the icon will be added/
     * @param folderInfo
     * @return
     */
    public static FolderIconTextView inflateFolderIcon(BaseLauncher launcher,
                                                       ViewGroup root, FolderInfo folderInfo) {
        // attachToRoot is false, so root only supplies layout params to the inflated view and the
        // caller must add it.
        FolderIconTextView view = (FolderIconTextView) LayoutInflater.from(launcher).inflate(
                R.layout.folder_icon, root, false);
        bindFolderIcon(launcher, view, folderInfo);
        return view;
    }

    /**
     * Creates the folder view in code instead of inflating it. It gets 2 dp side padding but no
     * layout params, so the parent's defaults apply when it is added.
     */
    public static FolderIconTextView createFolderIcon(BaseLauncher launcher, FolderInfo folderInfo) {
        FolderIconTextView view = new FolderIconTextView(launcher);

        bindFolderIcon(launcher, view, folderInfo);
        view.setPadding(ScreenUtils.dipToPx(launcher, 2.0F),
                0, ScreenUtils.dipToPx(launcher, 2.0F), 0);
        return view;
    }

    /**
     * Returns null only for a null launcher. The view fills its cell, using
     * CellLayout.LayoutParams that CellLayoutFactory builds from a fill-parent MarginLayoutParams.
     */
    public static IconMaskTextView createIconMaskView(BaseLauncher launcher, CharSequence title, ItemInfo itemInfo, ViewGroup group) {
        if (launcher == null) {
            return null;
        }
        IconMaskTextView favorite = new IconMaskTextView(launcher);

        // 获取图标对应的默认布局参数
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        // 确保使用适合的布局参数
        CellLayout.LayoutParams layoutParams = CellLayoutFactory.getInstance().createLayoutParams(
                mlp);

        // 重新设置上下左右间隔
        int left = ScreenUtils.dipToPx(launcher, 3.0F);
        int top = ScreenUtils.dipToPx(launcher, 5.0F);
        int right = ScreenUtils.dipToPx(launcher, 3.0F);
        int end = ScreenUtils.dipToPx(launcher, 5.0F);
        // Margins are in pixels: 3 dp left and right and 5 dp top and bottom, each converted by
        // ScreenUtils.dipToPx.
        layoutParams.setMargins(left, top, right, end);
        favorite.setLayoutParams(layoutParams);

        int paddingLeft = ScreenUtils.dipToPx(launcher, 2.0F);
        int paddingBottom = 0;
        int paddingRight = ScreenUtils.dipToPx(launcher, 2.0F);
        int paddingTop = 0;
        // Only the horizontal padding is non-zero; both vertical arguments are 0.
        favorite.setPadding(paddingLeft, paddingBottom, paddingRight, paddingTop);
        favorite.setLabel(title);
        favorite.setTag(itemInfo);
        favorite.setOnClickListener(launcher);
        return favorite;
    }

    /**
     * Bind the folder info to the folder icon, ensure that the folder icon is
     * correctly configured when needed
     * @param launcher
     * @param view
     * @param info
     */
    public static void bindFolderIcon(BaseLauncher launcher, FolderIconTextView view,
                                       FolderInfo info) {
        // Links the view and the FolderInfo both ways. The view gets the info and launcher in its
        // fields, and as its tag and click listener. The info records the same view as both its
        // icon view and its text view.
        view.setTitle(info.title);
        view.setTag(info);
        view.setOnClickListener(launcher);

        view.folderInfo = info;
        view.launcher = launcher;

        info.setIconView(view);
        info.setTextView(view);
    }

    /**
     * 创建HotSeat的图标
     *
     * @param launcher
     * @param itemInfo
     * @return DockbarCell对象
     */
    public static View createDockbarCell(BaseLauncher launcher, ShortcutInfo itemInfo) {
        // itemInfo must be non-null. Unlike the workspace icon, the cell gets no layout params
        // here.
        if (launcher == null) {
            return null;
        }
        DockbarCell dockbarCell = new DockbarCell(launcher);

        dockbarCell.setIconBitmap(itemInfo.icon);
        dockbarCell.setTag(itemInfo);
        dockbarCell.setLabel(itemInfo.title);
        dockbarCell.setOnClickListener(launcher);

        return dockbarCell;
    }

    /**
     * Workspace folder cell with the same margins and padding as createIconMaskView; unlike that
     * method, it has no null check on launcher.
     */
    public static View createFolderIconCell(BaseLauncher launcher, FolderInfo folderInfo) {
        FolderIconTextView folderIcon = new FolderIconTextView(launcher);

        // 获取图标对应的默认布局参数
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // 确保使用适合的布局参数
        CellLayout.LayoutParams layoutParams = CellLayoutFactory.getInstance().createLayoutParams(
                mlp);

        // 重新设置上下左右间隔
        int left = ScreenUtils.dipToPx(launcher, 3.0F);
        int top = ScreenUtils.dipToPx(launcher, 5.0F);
        int right = ScreenUtils.dipToPx(launcher, 3.0F);
        int end = ScreenUtils.dipToPx(launcher, 5.0F);
        layoutParams.setMargins(left, top, right, end);

        bindFolderIcon(launcher, folderIcon, folderInfo);
        folderIcon.setLayoutParams(layoutParams);
        int paddingLeft = ScreenUtils.dipToPx(launcher, 2.0F);
        int paddingBottom = 0;
        int paddingRight = ScreenUtils.dipToPx(launcher, 2.0F);
        int paddingTop = 0;
        folderIcon.setPadding(paddingLeft, paddingBottom, paddingRight, paddingTop);
        return folderIcon;
    }
}
