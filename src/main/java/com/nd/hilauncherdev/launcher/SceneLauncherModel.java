/*
 * Serves as the scene-aware model delegate, created once through getInstance. loadDesktopItems
 * reads launcher rows from the LiveFolderUris provider, keeping only the current scene's rows in
 * scene mode. It turns each row into a ShortcutInfo, FolderInfo, IconItemInfo or
 * LauncherAppWidgetInfo and hands it to LoadCallbacks. bindItemsToScreens later turns those items
 * into views on the workspace or dockbar. The other methods read the current SceneConfig from
 * SceneManager to tag written rows with a scene id, size and decorate items, report lock state and
 * restore grid sizes.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.delegate.BaseModelDelegate;
import com.nd.hilauncherdev.launcher.model.data.BindCallbacks;
import com.nd.hilauncherdev.launcher.model.data.FolderBindCallbacks;
import com.nd.hilauncherdev.launcher.model.delegate.LoadCallbacks;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.scene.SceneCellLayout;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SceneLauncherModel extends BaseModelDelegate {

    /**
     * Holds the single instance, created on the first getInstance call and reused on every later
     * call.
     */
    private static SceneLauncherModel sInstance = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private SceneLauncherModel() {

    }

    public static SceneLauncherModel getInstance() {
        if (sInstance == null) {
            sInstance = new SceneLauncherModel();
        }
        return sInstance;
    }

    /**
     * Scene mode uses SceneCellLayout.LayoutParams and normal mode uses the plain CellLayout type,
     * so each layout gets params of the class it expects.
     */
    @Override
    public CellLayout.LayoutParams createLayoutParams(
            ViewGroup.MarginLayoutParams source) {
        if (!DataModelUtils.isSceneMode()) {
            return new CellLayout.LayoutParams(source);
        } else {
            return new SceneCellLayout.LayoutParams(source);
        }
    }

    @Override
    public void adjustForSmallScreen(Context context) {
        // Turns the large-icon setting off when the second value from getScreenSize is below 800,
        // e.g. 760 switches it off. At 800 or more the stored setting is left as it is.
        if (ScreenUtils.getScreenSize()[1] < 800) {
            SettingsPreferences.getInstance2().setLargeIconSwitch(context, false);
        }
    }

    /**
     * Tags a provider operation with the current scene's id, so the row matches the scene_id
     * filter in loadDesktopItems later. getCurrentScene must return a scene here, since its field
     * is read without a null check.
     */
    @Override
    public void putSceneIdToOperation(Context context, ContentProviderOperation.Builder builder) {
        SceneConfig config = SceneManager.getInstance(context).getCurrentScene();
        builder.withValue("scene_id", config.sceneId);
    }

    /**
     * Same tagging as putSceneIdToOperation, for plain ContentValues inserts and updates; it also
     * needs a non-null current scene.
     */
    @Override
    public void putSceneIdToValues(Context context, ContentValues values) {
        SceneConfig config = SceneManager.getInstance(context).getCurrentScene();
        values.put("scene_id", config.sceneId);
    }

    /**
     * Reads every launcher row once and sorts each into the desktop list, one of two dockbar lists
     * or the folders map of loadCallbacks. Rows with a null intent, and shortcuts that fail to
     * build, are deleted from the provider as they are met.
     */
    @Override
    public void loadDesktopItems(Context context, LoadCallbacks loadCallbacks, BaseLauncherModel delegate) {

        final ContentResolver contentResolver = context.getContentResolver();
        final PackageManager manager = context.getPackageManager();
        Cursor c = null;

        // In scene mode only rows whose scene_id equals the current scene's id are read; otherwise
        // every row is read whatever its scene.
        if (DataModelUtils.isSceneMode()) {
            c = contentResolver.query(LiveFolderUris.getContentUri(), null,
                    "scene_id=?",
                    new String[]{SceneManager.getInstance(context).getCurrentScene().sceneId}, null);
        } else {
            c = contentResolver.query(LiveFolderUris.getContentUri(), null, null, null, null);
        }

        // A null cursor means nothing is loaded and the callbacks get no items.
        if (c == null) {
            return;
        }

        final ArrayList<Long> itemsToRemove = new ArrayList<Long>();
        try {
            // A missing column throws here, outside the per-row try, so the whole load stops; the
            // finally block still closes the cursor.
            final int idIndex = c.getColumnIndexOrThrow("_id");
            final int intentIndex = c.getColumnIndexOrThrow("intent");
            final int titleIndex = c.getColumnIndexOrThrow("title");
            final int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
            final int iconIndex = c.getColumnIndexOrThrow("icon");
            final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
            final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
            final int containerIndex = c.getColumnIndexOrThrow("container");
            final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
            final int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");
            final int screenIndex = c.getColumnIndexOrThrow("screen");
            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
            final int spanXIndex = c.getColumnIndexOrThrow("spanX");
            final int spanYIndex = c.getColumnIndexOrThrow("spanY");
            final int installTimeIndex = c.getColumnIndexOrThrow("installTime");

            ShortcutInfo info;
            String intentDescription;
            FolderInfo folderInfo;
            LauncherAppWidgetInfo appWidgetInfo;
            int container;
            long id;
            Intent intent;

            // The stopped flag is checked before each row, so a cancelled load ends early with
            // only the rows read so far. Each row has its own try, so one failing row is logged
            // and the loop moves on to the next.
            while (!loadCallbacks.isStopped() && c.moveToNext()) {
                try {
                    int itemType = c.getInt(itemTypeIndex);

                    switch (itemType) {
                        //App Shortcut
                        case 0:
                        case 1:
                        case 2012:
                        case 2015:
                        case 2026: {
                            id = c.getLong(idIndex);
                            intentDescription = c.getString(intentIndex);

                            // A row with no intent can never be launched, so it is deleted from
                            // the provider at once and skipped.
                            if (intentDescription == null) {
                                // The intent URI is null, remove this item

                                contentResolver.delete(LiveFolderUris.getItemUri(id, false), null, null);
                                continue;
                            }

                            // An intent string that cannot be parsed skips the row but leaves it
                            // in the database, unlike the null case above.
                            try {
                                intent = Intent.parseUri(intentDescription, 0);

                                // Type 2012 is built by MyPhoneManager, copied, and given the
                                // cursor title when its own title is empty. Types 1, 2015 and 2026
                                // take their icon and title from cursor columns. Type 0 is
                                // resolved through delegate.getShortcutInfo with the
                                // PackageManager.
                                if (itemType != 1
                                        && itemType != 2015
                                        && itemType != 2026) {
                                    if (itemType == 2012) {
                                        info = MyPhoneManager.createShortcutInfo(context, intent);
                                        info = new ShortcutInfo(info);
                                        if (info.title == null || info.title.length() == 0) {
                                            info.title = c.getString(titleIndex);
                                        }
                                    } else {
                                        info = delegate.getShortcutInfo(manager, intent, context, c, iconIndex, titleIndex);
                                    }
                                } else {
                                    info = delegate.getShortcutInfoFromCursor(c, context, iconTypeIndex,
                                            iconPackageIndex, iconResourceIndex, iconIndex, titleIndex, itemType);
                                }
                            } catch (URISyntaxException e) {
                                continue;
                            }

                            if (info != null) {
                                // The saved icon is refreshed before the cursor's install time, id
                                // and grid position are copied onto the item.
                                delegate.updateSavedIcon(context, info, c, iconIndex);
                                info.dateAdded = c.getLong(installTimeIndex);
                                info.intent = intent;
                                info.itemId = c.getLong(idIndex);
                                container = c.getInt(containerIndex);
                                info.container = container;
                                info.screen = c.getInt(screenIndex);
                                info.cellX = c.getInt(cellXIndex);
                                info.cellY = c.getInt(cellYIndex);
                                info.spanX = c.getInt(spanXIndex);
                                info.spanY = c.getInt(spanYIndex);

                                // Container -100 puts the item on the desktop and -101 in the
                                // dockbar. Any other value is used as the id of the folder that
                                // holds the shortcut.
                                switch (container) {
                                    case -100:
                                        loadCallbacks.addDesktopItem(info);
                                        break;
                                    case -101:
                                        // Dockbar rows with screen 1 go to the second dockbar
                                        // list; any other screen value, e.g. 0 or 2, goes to the
                                        // first.
                                        if (info.screen == 1) {
                                            loadCallbacks.getSecondDockbarItems().add(info);
                                        } else {
                                            loadCallbacks.getDockbarItems().add(info);
                                        }
                                        break;
                                    default:
                                        // Item is in a user folder
                                        FolderInfo folder = delegate.findOrMakeFolder(loadCallbacks.getFolders(), container);
                                        folder.addItem(info);
                                        break;
                                }

                            } else {
                                // Failed to load the shortcut; delete it.
                                Log.e("Loader", "Error loading shortcut " + id + ", removing it");
                                // A shortcut that could not be built is removed from the provider
                                // so it is not retried on the next load.
                                contentResolver.delete(LiveFolderUris.getItemUri(
                                        id, false), null, null);
                            }
                            break;
                        }

                        //Real Folder
                        case 2:
                        case 2029:
                        case 2030: {
                            id = c.getLong(idIndex);
                            folderInfo = delegate.findOrMakeFolder(loadCallbacks.getFolders(), id);
                            folderInfo.itemType = itemType;
                            folderInfo.title = c.getString(titleIndex);
                            folderInfo.itemId = id;
                            container = c.getInt(containerIndex);
                            folderInfo.container = container;
                            folderInfo.screen = c.getInt(screenIndex);
                            folderInfo.cellX = c.getInt(cellXIndex);
                            folderInfo.cellY = c.getInt(cellYIndex);
                            folderInfo.spanX = c.getInt(spanXIndex);
                            folderInfo.spanY = c.getInt(spanYIndex);
                            // Scroll layout is switched on only when FolderManager reports layout
                            // mode 1 for this folder id; otherwise the field keeps whatever value
                            // the FolderInfo already had.
                            if (FolderManager.getInstance().isLayoutMode(folderInfo.itemId, 1)) {
                                folderInfo.scrollLayout = true;
                            }

                            // Only folders with container -100 join the desktop list. Every
                            // folder, wherever it sits, is still stored in the folders map on the
                            // next line.
                            switch (container) {
                                case -100: {
                                    loadCallbacks.addDesktopItem(folderInfo);
                                    break;
                                }
                            }
                            loadCallbacks.getFolders().put(folderInfo.itemId, folderInfo);
                            break;
                        }

                        // Type 5 becomes an IconItemInfo carrying only position and icon type. It
                        // goes to the desktop list without any container check.
                        case 5: {
                            IconItemInfo iconInfo = new IconItemInfo();
                            iconInfo.itemId = c.getLong(idIndex);
                            iconInfo.container = c.getInt(containerIndex);
                            iconInfo.screen = c.getInt(screenIndex);
                            iconInfo.cellX = c.getInt(cellXIndex);
                            iconInfo.cellY = c.getInt(cellYIndex);
                            iconInfo.spanX = c.getInt(spanXIndex);
                            iconInfo.spanY = c.getInt(spanYIndex);
                            iconInfo.iconType = c.getInt(iconTypeIndex);
                            iconInfo.itemType = itemType;
                            loadCallbacks.addDesktopItem(iconInfo);
                            break;
                        }

                        // These widget-like types are built by delegate.getAppWidgetInfo, and the
                        // position is then copied from the cursor. A row outside container -100 is
                        // logged and skipped but stays in the database.
                        case 4:
                        case 1012:
                        case 2024:
                        case 2025:
                        case 10000: {
                            appWidgetInfo = delegate.getAppWidgetInfo(itemType,
                                    c, appWidgetIdIndex, iconPackageIndex, iconResourceIndex, iconTypeIndex, titleIndex);
                            appWidgetInfo.itemId = c.getLong(idIndex);
                            appWidgetInfo.screen = c.getInt(screenIndex);
                            appWidgetInfo.cellX = c.getInt(cellXIndex);
                            appWidgetInfo.cellY = c.getInt(cellYIndex);
                            appWidgetInfo.spanX = c.getInt(spanXIndex);
                            appWidgetInfo.spanY = c.getInt(spanYIndex);
                            container = c.getInt(containerIndex);
                            if (container != -100) {
                                Log.e("loadData", "Widget found where container " +
                                        "!= CONTAINER_DESKTOP -- ignoring!");
                                continue;
                            }
                            appWidgetInfo.container = c.getInt(containerIndex);

                            loadCallbacks.addDesktopItem(appWidgetInfo);
                            break;
                        }

                        // Any other item type is treated as a plain app widget identified by
                        // appWidgetId. The container is checked first, so rows that are not on the
                        // desktop are skipped before the rest is read.
                        default: {
                            appWidgetInfo = new LauncherAppWidgetInfo();
                            appWidgetInfo.itemType = itemType;
                            container = c.getInt(containerIndex);

                            if (container != -100) {
                                Log.e("loadData",
                                        "Widget found where container != CONTAINER_DESKTOP  ignoring!");
                                continue;
                            }

                            appWidgetInfo.itemId = c.getLong(idIndex);
                            appWidgetInfo.screen = c.getInt(screenIndex);
                            appWidgetInfo.container = container;
                            appWidgetInfo.cellX = c.getInt(cellXIndex);
                            appWidgetInfo.cellY = c.getInt(cellYIndex);
                            appWidgetInfo.spanX = c.getInt(spanXIndex);
                            appWidgetInfo.spanY = c.getInt(spanYIndex);
                            appWidgetInfo.appWidgetId = c.getInt(appWidgetIdIndex);
                            loadCallbacks.addDesktopItem(appWidgetInfo);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Catches any failure in one row, including a null result from
                    // getAppWidgetInfo, so the rest of the cursor is still read.
                    Log.w("loadData", "Desktop items loading interrupted:", e);
                }
            }
        } finally {
            // The cursor is closed on every path out of the loop, normal or exceptional.
            c.close();
        }

        // Remove dead items
        if (itemsToRemove.size() > 0) {
            ContentProviderClient client = contentResolver.acquireContentProviderClient(
                    LiveFolderUris.getContentUri());
            // Remove dead items from databas
            for (long id : itemsToRemove) {
                try {
                    client.delete(LiveFolderUris.getItemUri(id, false), null, null);
                } catch (RemoteException e) {
                    Log.w("loadData", "Could not remove id = " + id);
                }
            }
        }
    }

    /**
     * Updates the icon decoration state of the view for the current scene
     */
    @Override
    public void updateViewState(final View child, final IconDecorationState childDecorationState, boolean active) {
        if (DataModelUtils.isSceneMode()) {
            final SceneConfig cfg = SceneManager.getInstance(LauncherState.getContext()).getCurrentScene();
            if (cfg != null) {
                // When active, views that belong to the scene are highlighted and focused only
                // when they are grid views. Views outside the scene keep their previous highlight
                // and focus, since nothing resets them.
                if (active) {
                    if (cfg.isSceneView(child)) {
                        childDecorationState.setHighlighted(true);

                        if (cfg.isGridView(child)) {
                            childDecorationState.setFocused(true);
                        } else {
                            childDecorationState.setFocused(false);
                        }
                    }
                }

                // Text is hidden whenever the scene has a lock that reports locked, whether or not
                // the view is active.
                if (cfg.lock != null && cfg.lock.isLocked()) {
                    childDecorationState.setTextAllowed(false);
                } else {
                    childDecorationState.setTextAllowed(true);
                }
            }
        }
    }

    @Override
    public void startBinding(BindCallbacks bindCallbacks, FolderBindCallbacks folderBindCallbacks, Context context) {
        // Each call makes a new AppListLoader, so no loader state carries over between bindings.
        new AppListLoader(bindCallbacks, folderBindCallbacks).loadApps(context);
    }

    @Override
    public void applyFolderOffset(FolderIconTextView view, ShortcutInfo info, int[] pos) {
        // In scene mode the shortcut's cell is replaced by the one FolderOffsetHelper computes
        // from the view and pos. A null result, or normal mode, leaves cellX and cellY unchanged.
        if (DataModelUtils.isSceneMode()) {
            int[] position = FolderOffsetHelper.computeFolderCell(view, pos);
            if (position != null) {
                info.cellX = position[0];
                info.cellY = position[1];
            }
        }
    }

    @Override
    public void bindItemsToScreens(List mItems,
                                   int start, int end, BaseLauncher baseLauncher,
                                   ScreenViewGroup local, BaseMagicDockbar dockbar) {

        // Binds the half-open range [start, end), clipped to the list size; e.g. start 10, end 20
        // with 15 items binds indices 10 to 14.
        for (int i = start; i < end && i < mItems.size(); i++) {
            final ItemInfo item = (ItemInfo) mItems.get(i);

            // Shortcuts with container -100 get a view from createItemView on the workspace. Those
            // with -101 get a LiveFolderViews view in the dockbar, and any other container is not
            // bound here.
            switch (item.itemType) {
                case 0:
                case 2012:
                    if (item.container == -100) {
                        View shortcut = baseLauncher.createItemView((ShortcutInfo) item);
                        local.addInScreen(shortcut, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                    } else if (item.container == -101) {
                        final View v = LiveFolderViews.createShortcutView(baseLauncher, (ShortcutInfo) item);
                        dockbar.addInDockbar(v, item.screen, item.cellX, item.cellY, item.spanX, item.spanY, false);
                    }
                    break;
                // Handled exactly like the case above; only the set of item types differs.
                case 1:
                case 2015:
                case 2026:
                    if (item.container == -100) {
                        View shortcut = baseLauncher.createItemView((ShortcutInfo) item);
                        local.addInScreen(shortcut, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                    } else if (item.container == -101) {
                        final View v = LiveFolderViews.createShortcutView(baseLauncher, (ShortcutInfo) item);
                        dockbar.addInDockbar(v, item.screen, item.cellX, item.cellY, item.spanX, item.spanY, false);
                    }
                    break;
                // Folders are placed on the workspace at their stored cell without any container
                // check.
                case 2:
                case 2029:
                case 2030:
                    FolderInfo folderInfo = (FolderInfo) item;
                    local.addInScreen(LiveFolderViews.createFolderView(baseLauncher, folderInfo),
                            item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                    break;
                // Every other item gets a view from LiveFolderViews.createView; a null view means
                // the item is skipped rather than placed.
                default:
                    final View view = LiveFolderViews.createView(baseLauncher, item);

                    if (view != null) {
                        local.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                    }
                    break;
            }
        }

    }

    @Override
    public void bindPackageItems(List list, BaseLauncher mLauncher) {
        // A null or empty list returns before the launcher, workspace or dockbar is touched.
        if (list == null || list.size() == 0) {
            return;
        }

        Launcher launcher = (Launcher) mLauncher;
        Workspace workspace = launcher.getWorkspace2();
        MagicDockbar dockbar = (MagicDockbar) launcher.getDockbar();
        // The package of the first item decides for the whole list. When it equals the launcher's
        // own package, or the first item has no component, nothing is refreshed.
        if (list != null && list.size() > 0
                && ((ShortcutInfo) list.get(0)).componentName != null
                && ((ShortcutInfo) list.get(0)).componentName.getPackageName().equals(launcher.getPackageName())) {
            // 与当前Launcher同包名则忽略
        } else {
            ComponentName cn = ((ShortcutInfo) list.get(0)).componentName;
            if (cn != null) {
                String pkg = cn.getPackageName();
                // Workspace and dockbar shortcuts are updated using the first item's package. The
                // dockbar step is skipped when the launcher has no dockbar.
                workspace.updateAppShortcuts(list, pkg);

                if (dockbar != null) {
                    dockbar.refreshShortcuts(list, pkg);
                }

                // The workspace helper's shortcut update runs only when the list holds more than
                // one item.
                if (list.size() > 1) {
                    workspace.getHelper().updateShortcuts(list);
                }
            }
        }
    }

    @Override
    public boolean isViewInScene(View view) {
        // Returns false when there is no current scene; otherwise the scene decides from the view.
        final SceneConfig cfg = SceneManager.getInstance(view.getContext()).getCurrentScene();
        if (cfg != null) {
            return cfg.isSceneView(view);
        }
        return false;
    }

    @Override
    public boolean isComponentShortcut(ShortcutInfo info) {
        // True only when the shortcut has a component and the tracker reports that package and
        // class as a new install.
        if (info.componentName != null) {
            return NewInstalledAppTracker.getInstance().isNewInstalledApp(info.componentName.getPackageName(),
                    info.componentName.getClassName());
        }
        return false;
    }

    @Override
    public boolean isWorkspaceFolder(ItemInfo info) {
        // Only item type 2012 counts as a workspace folder here.
        return info.itemType == 2012;
    }

    @Override
    public int[] computeItemSpan(int itemSpanX, int itemSpanY, int itemWidth, int itemHeight, Object extra) {

        // Single-cell items are sized by the current scene, as long as a context is available;
        // without a scene the plain cell product is used.
        if (itemSpanX == 1 && itemSpanY == 1 && DataModelUtils.getContext() != null) {
            SceneConfig cfg = SceneManager.getInstance(DataModelUtils.getContext()).getCurrentScene();
            if (cfg == null) {
                return new int[]{itemSpanX * itemWidth, itemSpanY * itemHeight};
            }
            // Type 2015 shortcuts with either of the two actions below get the scene's standard
            // icon size. Other shortcuts and IconItemInfo items get cfg.getItemSize. Widgets keep
            // span times cell size, and anything else, including null, gets the icon size.
            if (extra != null && (extra instanceof ShortcutInfo || extra instanceof IconItemInfo)) {
                if (extra instanceof ShortcutInfo
                        && ((ShortcutInfo) extra).itemType == 2015
                        && ("com.nd.android.pandahome2.OPEN_DRAWER".equals(((ShortcutInfo) extra).intent.getAction())
                        || "com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT".equals(((ShortcutInfo) extra).intent.getAction()))) {
                    return new int[]{cfg.iconWidth, cfg.iconHeight};
                }
                return cfg.getItemSize(extra);
            } else if (extra instanceof LauncherAppWidgetInfo) {
                return new int[]{itemSpanX * itemWidth, itemSpanY * itemHeight};
            }
            return new int[]{cfg.iconWidth, cfg.iconHeight};
        }

        // Spans of 10 or more on both axes are returned unchanged instead of multiplied; e.g.
        // spans 120 and 80 give {120, 80}. Spans 2 by 3 with 80 by 90 cells give {160, 270} on the
        // next line.
        if (itemSpanX >= 10 && itemSpanY >= 10) {
            return new int[]{itemSpanX, itemSpanY};
        }

        return new int[]{itemSpanX * itemWidth, itemSpanY * itemHeight};
    }

    @Override
    public void initScene(Context context) {
        // Starts EventLogger for the scene; releaseScene releases it again with the same context.
        EventLogger.init(context);
    }

    @Override
    public boolean isSceneEnabled() {
        return DataModelUtils.isSceneMode();
    }

    @Override
    public boolean isViewInSceneGrid(View view) {
        final SceneConfig cfg = SceneManager.getInstance(view.getContext()).getCurrentScene();
        if (cfg != null) {
            return cfg.isGridView(view);
        }
        return false;
    }

    @Override
    public void releaseScene(Context context) {
        EventLogger.release(context);
    }

    @Override
    public boolean isSceneUnlocked() {
        SceneConfig cfg = SceneManager.getInstance(LauncherState.getContext()).getCurrentScene();
        // Unlocked when there is no current scene, the scene has no lock, or its lock reports not
        // locked.
        return cfg == null || cfg.lock == null || !cfg.lock.isLocked();
    }

    @Override
    public boolean isViewOnDesktop(View view) {
        // FolderOffsetHelper alone decides whether the view counts as on the desktop.
        return FolderOffsetHelper.isOnDesktop(view);
    }

    @Override
    public void restoreScene(Context context) {
        // Sets the workspace grid through CellFinder and the dockbar grid through DockbarHelper,
        // each from the current scene's counts and cell sizes. A current scene must exist, since
        // its fields are read without a check.
        final SceneConfig config = SceneManager.getInstance(context).getCurrentScene();

        // Restore the grid sizes of the workspace and the dockbar
        CellFinder.restoreGridSize(context, config.cellCountX,
                config.cellCountY, config.cellWidth, config.cellHeight);
        DockbarHelper.restoreGridSize(context, config.dockbarCountX, config.dockbarCountY,
                config.dockbarCellWidth, config.dockbarCellHeight);
    }
}
