/*
 * Dock bar of the home screen, built on BaseMagicDockbar, holding pages of DockbarCellLayout
 * cells. It keeps dock cells in step with app changes by removing cells of a package being
 * removed, reloading a changed app's icon and refreshing open-drawer icons. It also decides which
 * drags from the drawer or folders may drop here, logs page and column events, and draws through
 * an offscreen layer when a filter effect is chosen. Drops and long presses work with the
 * inherited mDragController, which onLongClick casts to FolderData to mark the drag and its
 * source.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.newapp.NewInstalledAppTracker;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.ItemTypeFilter;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.theme.res.ThemeIconHelper;

import java.util.ArrayList;
import java.util.List;

public class MagicDockbar extends BaseMagicDockbar{

    public MagicDockbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCurrentPageChanged(int index) {
        EventLogger.logEvent(mContext, 14010601, index + "");
    }

    /**
     * Runs in one of two modes chosen by the list size. With exactly one entry, every ACTION_MAIN
     * shortcut whose component equals that entry's componentName reloads its icon. With any other
     * size, including zero, shortcuts whose package equals removingPackageName are deleted from
     * the model, dropped from the new-app tracker and removed from the page. Example: a one-item
     * list for component X refreshes X's icons and never reads removingPackageName.
     */
    public void refreshShortcuts(List infos, String removingPackageName) {
        ThemeIconLoader iconLoader = (ThemeIconLoader) DataModelUtils.getIconCache();
        if (infos == null || iconLoader == null) {
            return;
        }
        final int pageCount = getChildCount();
        final int refreshItemSize = infos.size();
        for (int i = 0; i < pageCount; ++i) {
            DockbarCellLayout layout = (DockbarCellLayout) getChildAt(i);
            try {

                int count = layout.getChildCount();
                int changed = 0;

                // Views are collected here and removed after the scan, because removing a child
                // while indexing by j would shift the remaining children and skip one.
                ArrayList<View> viewsToRemove = new ArrayList<View>();

                for (int j = 0; j < count; j++) {
                    View view = layout.getChildAt(j);
                    if (view == null)
                        continue;
                    Object tag = view.getTag();

                    if (tag != null && tag instanceof ShortcutInfo) {
                        ShortcutInfo info = (ShortcutInfo) tag;

                        final Intent intent = info.intent;
                        if (intent != null && intent.getComponent() != null) {
                            final ComponentName name = intent.getComponent();
                            if (Intent.ACTION_MAIN.equals(intent.getAction()) && name != null) {
                                if (refreshItemSize != 1 && removingPackageName.equals(name.getPackageName())) {
                                    // 需要移除的item
                                    LauncherModel.removeItem(mLauncher, info);
                                    // 从新安装应用列表中移除该应用
                                    com.nd.hilauncherdev.datamodel.NewInstalledAppTracker.getInstance().removeNewInstalledApp(name.getPackageName(), name.getClassName());
                                    viewsToRemove.add(view);
                                } else if (refreshItemSize == 1 && name.equals(((ShortcutInfo) infos.get(0)).componentName)) {
                                    info.icon = iconLoader.reloadIconForItem(info);
                                    ((DockbarCell) view).setIconBitmap(info.icon);
                                    view.invalidate();
                                    changed++;
                                }
                            }
                        }
                    }
                }
                final int removeItemSize = viewsToRemove.size();
                for (int j = 0; j < removeItemSize; j++) {
                    View removeView = viewsToRemove.get(j);
                    removeItemView(removeView);
                    // A removed cell that was registered as a drop target is also unregistered, so
                    // the drag controller no longer holds it.
                    if (removeView instanceof DropTarget) {
                        mDragController.removeDropTarget((DropTarget) removeView);
                    }
                }
                // Layout and redraw are requested only when this page actually lost or refreshed a
                // cell.
                if (removeItemSize > 0 || changed > 0) {
                    layout.requestLayout();
                    layout.invalidate();
                }
            } catch (Exception ex) {
                // Failures are caught per page, so an exception on one page still lets the
                // remaining pages be processed; the user sees a toast.
                ex.printStackTrace();
                Toast.makeText(mLauncher, "Updating workspace is someting wrong:)", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Redraws only open-drawer shortcuts. It is skipped while refresh is suspended, or when the
     * drawer apps did not change and no new-app mark is pending in the dock.
     */
    public void refreshOpenDrawerIcons(boolean local_drawer_app_changed) {
        if (DataModelUtils.isRefreshSuspended() || (!local_drawer_app_changed && !NewInstalledAppTracker.getInstance().isShowNewMarkInDock())) {
            // 无需刷新时直接返回
            return;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            final DockbarCellLayout layout = (DockbarCellLayout) getChildAt(i);
            final int count = layout.getChildCount();
            for (int j = 0; j < count; j++) {
                View view = layout.getChildAt(j);
                Object tag = view.getTag();
                if (tag instanceof ShortcutInfo) {
                    final ShortcutInfo info = (ShortcutInfo) tag;
                    final int type = info.itemType;
                    final Intent intent = info.intent;
                    if (!"com.nd.android.pandahome2.OPEN_DRAWER".equals(intent.getAction())) {
                        // 不是打开抽屉的快捷方式，则不用刷新
                        continue;
                    }
                    DockbarCell cell = (DockbarCell) view;
                    // Only item type 2026 gets its icon reset to the theme's open-drawer icon;
                    // every open-drawer cell has its background cleared.
                    if (type == 2026) {
                        cell.setIconBitmap(BitmapUtils.drawableToBitmap(ThemeIconHelper.getOpenDrawerIcon(mContext)));
                    }
                    cell.setBackgroundDrawable(null);
                    cell.invalidate();
                }
            }
        }
        // Clearing the flag after the pass means later calls without a local drawer change return
        // early until the tracker sets the mark again.
        NewInstalledAppTracker.getInstance().clearShowNewMarkInDock();
    }

	@Override
	public boolean canDropOnto(DragSource dropTarget) {
		// Example: with mMaxIconCount 5, a page holding 4 icons returns false; a page holding 5
		// returns true only for a drawer source or a folder that accepts drops.
		DockbarCellLayout currentPage = (DockbarCellLayout) getChildAt(mCurrentScreen);
		if(currentPage.getChildCount() < mMaxIconCount) {
			//若当前页图标个数少于上限，则不接受
			return false;
		}
		return dropTarget instanceof DrawerSlidingView
                || isFolderDropTarget(dropTarget);
	}

	@Override
	public boolean onDragDrop(DragSource dropTarget,
                              int x, int y, int xOffset, int yOffset, DragView dragView,
                              Object dragInfo) {
		if (dropTarget instanceof DrawerSlidingView || dropTarget instanceof FolderSlidingView) {
			View chiildView = dragView.getOriginView();
			// Because && binds tighter than ||, a locked drag controller rejects the drop even for
			// a drawer icon or folder, not only for other view types.
			if (!(chiildView instanceof AppDrawerIconMaskTextView) && !(chiildView instanceof FolderBoxedViewGroup)
					|| mDragController.isLocked()) {
				// 锁定状态或拖动的不是抽屉图标/文件夹时，不允许放入
				Toast.makeText(mContext, R.string.drawer_lock_can_not_add_icons_from_desk, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return super.onDragDrop(dropTarget, x, y, xOffset, yOffset, dragView, dragInfo);
	}

	@Override
	public boolean acceptsDragObject(Object obj) {
		// Only ItemInfo objects whose type ItemTypeFilter supports may be dragged onto the dock.
		return obj instanceof ItemInfo && ItemTypeFilter.isSupported((ItemInfo) obj);
	}

	public void showTagMenu() {
		if (mSelectedView != null) {
			// The tag is cast to ItemInfo before the type checks, so the selected view's tag is
			// expected to be an ItemInfo or null; a null tag matches no type and shows no menu.
			ItemInfo tag = (ItemInfo) mSelectedView.getTag();
			if (tag instanceof ShortcutInfo
					|| tag instanceof LauncherAppWidgetInfo
					|| tag instanceof FolderInfo
		            || tag instanceof IconItemInfo) {
				mDragController.showMenu(null, mSelectedView, this);

			}
		}
	}
	
	 @Override
	    public void onDragOver(DragSource dropTarget, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	        super.onDragOver(dropTarget, x, y, xOffset, yOffset, dragView, dragInfo);
	        
			DockbarCellLayout currentPage = (DockbarCellLayout) getChildAt(mCurrentScreen);
		    int column_localtion = 0;
			int count = currentPage.getChildCount();
			if(count != 0) {//防止除零异常
				// The column is x divided by an even share of the width per icon: width 720 with 4
				// icons gives 180, so x 400 lands in column 2. The logged value concatenates
				// screen and column, so screen 1, column 2 gives "12".
				int iconWidth = getWidth() / count;
				column_localtion = x / iconWidth;
			}
	        EventLogger.logEvent(mLauncher, 14010602, mCurrentScreen + "" + column_localtion);
	    }

    public boolean isFolderDropTarget(DragSource drop) {
        return drop != null && drop instanceof FolderSlidingView
                && ((FolderSlidingView) drop).acceptsDrop();
    }

    @Override
    public boolean isDockbarEnabled() {
        return SettingsPreferences.getInstance2().isDockSwitch();
    }

	@Override
	public int[] getDropPositions() {
		// Returns a vacant 1x1 cell on the workspace's current drop layout. It uses
		// FolderOffsetHelper with a 1x1 span when the cell finder is enabled, and otherwise the
		// layout's own search; it returns null when there is no drop layout.
		return mLauncher.workspace.getCurrentDropLayout() != null ? (LauncherState
				.isCellFinderEnabled() ? FolderOffsetHelper.findVacantCell(mLauncher.workspace.getCurrentDropLayout(),
				com.nd.hilauncherdev.launcher.config.CellFinder.findSpan(1, 1, null))
				: mLauncher.workspace.getCurrentDropLayout().findVacantCell(1, 1, (View) null)
		) : null;
	}

    @Override
    public void dispatchDraw(Canvas canvas) {
        final String filterEffect = SettingsPreferences.getInstance2().getFilterEffect();
        if ("no_filter".equals(filterEffect)) { //默认风格
            super.dispatchDraw(canvas);
        } else {  //其他风格
            final int pageCount = getChildCount();
            // The layer covers all pages side by side, width times page count, so 720 across 3
            // pages gives 2160 and scrolled pages still draw inside it; restoring afterwards
            // composites the layer back onto the canvas.
            int saveCount = canvas.saveLayer(0, 0, getWidth() * pageCount, getHeight(), null,
                    Canvas.MATRIX_SAVE_FLAG
                            | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            super.dispatchDraw(canvas);

            if (saveCount > 0) {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public void applyBackgroundTheme() {
        ThemeManager.getInstance().applyThemeBackground("pandahome_style_dock_bg", this, 1);
    }

    @Override
    public boolean onLongClick(View v) {
        // When the workspace cannot be edited, the long press is consumed and no drag starts.
        if (!DataModelUtils.canEditWorkspace(getContext())) {
            return true;
        }
        final ItemInfo tag = (ItemInfo) v.getTag();
        // For draggable item types, the drag controller is flagged as dragging with this dock as
        // its source before the base class handles the press.
        if (tag instanceof ShortcutInfo
                || tag instanceof LauncherAppWidgetInfo
                || tag instanceof FolderInfo
                || tag instanceof IconItemInfo) {
            ((FolderData) mDragController).setDragging(true);
            ((FolderData) mDragController).setDragSource(this);
        }
        return super.onLongClick(v);
    }
}
