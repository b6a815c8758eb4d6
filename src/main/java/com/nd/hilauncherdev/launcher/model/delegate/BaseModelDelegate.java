/*
 * Declares the abstract operations a launcher model delegates: turning favorites rows into items,
 * placing items on screens and the dock, binding the app list, and the scene-mode checks, sizing
 * and scene-id tagging. LauncherLoader drives the loading operations in a fixed order. load calls
 * loadDesktopItems, then sorts each folder's contents by screen. bind calls bindItemsToScreens for
 * the desktop list, then the first and second dock lists, and calls startBinding only when asked
 * to load apps.
 */
package com.nd.hilauncherdev.launcher.model.delegate;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.data.BindCallbacks;
import com.nd.hilauncherdev.launcher.model.data.FolderBindCallbacks;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.List;

/**
 * What the launcher model hands to its delegate: reading the favorites rows into items, binding
 * them to the screens and the dock, and the scene-mode sizing and tagging of items.
 */
public abstract class BaseModelDelegate {

    public abstract CellLayout.LayoutParams createLayoutParams(ViewGroup.MarginLayoutParams source);

    public abstract void adjustForSmallScreen(Context context);

    /**
     * Adds the current scene id to a batch insert or update being built.
     */
    public abstract void putSceneIdToOperation(Context context, ContentProviderOperation.Builder builder);

    /**
     * Adds the current scene id to plain values before they are written.
     */
    public abstract void putSceneIdToValues(Context context, ContentValues values);

    /**
     * Fills loadCallbacks with desktop items, both dock pages and folders by id.
     * LoadCallbacks.isStopped reports whether the load was cancelled meanwhile.
     */
    public abstract void loadDesktopItems(Context context, LoadCallbacks loadCallbacks, BaseLauncherModel delegate);

    public abstract void updateViewState(View child, IconDecorationState childDecorationState, boolean active);

    /**
     * LauncherLoader passes its LauncherDataModel for both roles. That model's bindApps posts the
     * binder to the UI thread only while it is enabled.
     */
    public abstract void startBinding(BindCallbacks bindCallbacks, FolderBindCallbacks folderBindCallbacks, Context context);

    public abstract void applyFolderOffset(FolderIconTextView view, ShortcutInfo info, int[] pos);

    /**
     * LauncherLoader passes 0 and the list's size, so end is one past the last item to bind.
     */
    public abstract void bindItemsToScreens(List mItems, int start, int end, BaseLauncher baseLauncher,
                                            ScreenViewGroup local, BaseMagicDockbar dockbar);

    public abstract void bindPackageItems(List list, BaseLauncher mLauncher);

    public abstract boolean isViewInScene(View view);

    public abstract boolean isComponentShortcut(ShortcutInfo info);

    public abstract boolean isWorkspaceFolder(ItemInfo info);

    public abstract int[] computeItemSpan(int itemSpanX, int itemSpanY, int itemWidth, int itemHeight, Object extra);

    public abstract void initScene(Context context);

    public abstract boolean isSceneEnabled();

    public abstract boolean isViewInSceneGrid(View view);

    public abstract void releaseScene(Context context);

    public abstract boolean isSceneUnlocked();

    public abstract boolean isViewOnDesktop(View view);

    public abstract void restoreScene(Context context);
}
