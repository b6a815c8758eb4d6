package com.nd.hilauncherdev.launcher.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model.data.BindCallbacks;
import com.nd.hilauncherdev.launcher.model.data.LauncherLoader;
import com.nd.hilauncherdev.launcher.model.delegate.BaseModelDelegate;
import com.nd.hilauncherdev.recommend.RecommendAppList;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.IconResourceInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;
import java.util.Map;

/**
 * The launcher's model: it writes items to the favorites table, turns the table's rows into items
 * for the delegate's loader, and starts the loader that binds them to the launcher.
 */
public class BaseLauncherModel {
    private static final String TAG = "LauncherModel";

    /**
     * The delegate of the model in use; the static writers ask it to tag rows in scene mode.
     */
    protected static BaseModelDelegate sDelegate;

    protected final BindCallbacks callbacks;
    protected final BaseModelDelegate delegate;
    protected BaseLauncher launcher;
    private LauncherLoader loader;

    public BaseLauncherModel(BindCallbacks callbacks, BaseModelDelegate delegate) {
        this.callbacks = callbacks;
        this.delegate = delegate;
        sDelegate = delegate;
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public BaseModelDelegate getDelegate() {
        return delegate;
    }

    /**
     * The loader that the launcher made; startLoader binds what it read.
     */
    public void setLoader(LauncherLoader loader) {
        this.loader = loader;
    }

    /**
     * Reads the favorites (again, unless the current loader has not bound yet) and binds them to
     * the launcher on its thread once the current work there is done, so the launcher's views
     * and listeners exist; with loadApps the app list is bound too.
     */
    public void startLoader(Context context, boolean isLaunching, boolean localeChanged, final boolean loadApps) {
        if (launcher == null) {
            return;
        }
        if (loader == null || loader.isBound() || loader.isStopped()) {
            loader = new LauncherLoader(launcher.getDataModel(), this, launcher);
            loader.load();
        }
        final LauncherLoader current = loader;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.bind(loadApps);
            }
        });
    }

    public void stopLoader() {
        if (loader != null) {
            loader.stop();
        }
    }

    public void dumpState() {
        Log.d(TAG, "launcher=" + launcher + " loader=" + loader
                + (loader != null ? " items=" + loader.getDesktopItems().size() + " folders=" + loader.getFolders().size() : ""));
    }

    // ======================== reading rows ========================

    /**
     * An app row: the activity the intent names, with the stored title when the row has one.
     * Null when no installed activity answers the intent.
     */
    public ShortcutInfo getShortcutInfo(PackageManager manager, Intent intent, Context context, Cursor c,
                                        int iconIndex, int titleIndex) {
        if (intent.getComponent() == null) {
            return null;
        }
        Intent query = new Intent(intent);
        query.setPackage(null);
        ResolveInfo resolveInfo = manager.resolveActivity(query, 0);
        ShortcutInfo info = new ShortcutInfo();
        info.setComponent(intent.getComponent());
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            // a recommended app that isn't installed keeps its stored title; its icon comes from
            // the recommended list (PackageInstallIconProvider), and a tap offers its download
            if (!RecommendAppList.getInstance().isRecommended(intent.getComponent().getPackageName())) {
                return null;
            }
            info.title = c.getString(titleIndex);
            return info;
        }
        String title = c.getString(titleIndex);
        if (title != null && title.length() > 0) {
            info.title = title;
        } else {
            CharSequence label = resolveInfo.loadLabel(manager);
            info.title = label != null ? label : intent.getComponent().getClassName();
        }
        // the icon cache's icon: the theme's one for the component, else the app's own
        com.nd.hilauncherdev.datamodel.DataModelUtils.getIconCache().applyCachedInfoWithResolve(info, resolveInfo);
        return info;
    }

    /**
     * A shortcut row (types 1, 2015, 2026): title from the row, icon from the named resource
     * (icon type 0) or from the stored picture (icon type 1).
     */
    public ShortcutInfo getShortcutInfoFromCursor(Cursor c, Context context, int iconTypeIndex,
                                                  int iconPackageIndex, int iconResourceIndex, int iconIndex,
                                                  int titleIndex, int itemType) {
        ShortcutInfo info = new ShortcutInfo(itemType);
        String title = c.getString(titleIndex);
        info.title = title != null ? title : "";
        int iconType = c.getInt(iconTypeIndex);
        if (iconType == 1) {
            info.icon = getIconFromCursor(c, iconIndex);
            info.useCustomIcon = info.icon != null;
        } else {
            String packageName = c.getString(iconPackageIndex);
            String resourceName = c.getString(iconResourceIndex);
            if (packageName != null && resourceName != null) {
                Intent.ShortcutIconResource res = new Intent.ShortcutIconResource();
                res.packageName = packageName;
                res.resourceName = resourceName;
                info.iconResource = res;
                info.icon = loadIconResource(context, packageName, resourceName);
            }
        }
        return info;
    }

    /**
     * Uses the picture stored with the row when the item has no icon of its own yet.
     */
    public void updateSavedIcon(Context context, ShortcutInfo info, Cursor c, int iconIndex) {
        if (info.icon == null) {
            Bitmap saved = getIconFromCursor(c, iconIndex);
            if (saved != null) {
                info.icon = saved;
                info.useDefaultIcon = true;
            }
        }
    }

    /**
     * The folder with the given id, made and kept in the map on first use.
     */
    public FolderInfo findOrMakeFolder(Map folders, long id) {
        FolderInfo folder = (FolderInfo) folders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            folder.itemId = id;
            folders.put(id, folder);
        }
        return folder;
    }

    /**
     * A widget row: a system widget (4) by its id, a built-in icon widget (1012), a panda widget
     * (10000) or a built-in widget of its own type (2024, 2025) by its package and layout name.
     */
    public LauncherAppWidgetInfo getAppWidgetInfo(int itemType, Cursor c, int appWidgetIdIndex,
                                                  int iconPackageIndex, int iconResourceIndex, int iconTypeIndex,
                                                  int titleIndex) {
        LauncherAppWidgetInfo info;
        if (itemType == 1012) {
            IconResourceInfo iconInfo = new IconResourceInfo();
            iconInfo.iconResource = c.getString(iconResourceIndex);
            iconInfo.iconType = c.getInt(iconTypeIndex);
            info = iconInfo;
        } else if (itemType == 10000 || itemType == 2024 || itemType == 2025) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.iconResource = c.getString(iconResourceIndex);
            info = resourceInfo;
        } else {
            info = new LauncherAppWidgetInfo(c.getInt(appWidgetIdIndex));
        }
        info.itemType = itemType;
        info.appWidgetId = c.getInt(appWidgetIdIndex);
        info.iconPackage = c.getString(iconPackageIndex);
        info.title = c.getString(titleIndex);
        return info;
    }

    static Bitmap getIconFromCursor(Cursor c, int iconIndex) {
        byte[] data = c.getBlob(iconIndex);
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    static Bitmap loadIconResource(Context context, String packageName, String resourceName) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            int id = resources.getIdentifier(resourceName, null, null);
            if (id != 0) {
                return BitmapUtils.drawableToBitmap(resources.getDrawable(id), context);
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not load shortcut icon: " + resourceName);
        }
        return null;
    }

    // ======================== writing rows ========================

    /**
     * Adds an INSTALL_SHORTCUT request's shortcut at the given screen and cell and returns it.
     */
    public ShortcutInfo addShortcut(Context context, Intent data, int screen, int[] cell, boolean notify) {
        ShortcutInfo info = new ShortcutInfo(1);
        info.intent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        info.title = name != null ? name : "";
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        if (bitmap instanceof Bitmap) {
            info.icon = (Bitmap) bitmap;
            info.useCustomIcon = true;
        } else {
            Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (extra instanceof Intent.ShortcutIconResource) {
                info.iconResource = (Intent.ShortcutIconResource) extra;
                info.icon = loadIconResource(context, info.iconResource.packageName, info.iconResource.resourceName);
            }
        }
        info.container = -100L;
        info.screen = screen;
        info.cellX = cell[0];
        info.cellY = cell[1];
        addItemToDatabase(context, info, notify);
        return info;
    }

    public static void addItemToDatabase(Context context, ItemInfo item) {
        addItemToDatabase(context, item, true);
    }

    /**
     * Puts the item into the folder with the given id and adds its row.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, long container) {
        item.container = container;
        addItemToDatabase(context, item, true);
    }

    /**
     * Adds the item's row and gives the item the new row's id.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, boolean notify) {
        ContentValues values = new ContentValues();
        item.writeToValues(values);
        if (sDelegate != null && sDelegate.isSceneEnabled()) {
            sDelegate.putSceneIdToValues(context, values);
        }
        Uri result = context.getContentResolver().insert(BaseLauncherSettings.getContentUri(notify), values);
        if (result != null) {
            item.itemId = ContentUris.parseId(result);
        }
    }

    public static void addItemsToDatabase(Context context, List items) {
        for (Object item : items) {
            addItemToDatabase(context, (ItemInfo) item, true);
        }
    }

    public static void addAppWidgetToDatabase(Context context, LauncherAppWidgetInfo info, boolean notify) {
        addItemToDatabase(context, info, notify);
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.writeToValues(values);
        context.getContentResolver().update(BaseLauncherSettings.getContentUri(item.itemId, false), values, null, null);
    }

    public static void updateItemsInDatabase(Context context, List items) {
        for (Object item : items) {
            updateItemInDatabase(context, (ItemInfo) item);
        }
    }

    /**
     * Writes where the item now sits: its container, screen, cell and span.
     */
    public static void updateItemPosition(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("container", item.container);
        values.put("screen", item.screen);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        context.getContentResolver().update(BaseLauncherSettings.getContentUri(item.itemId, false), values, null, null);
    }

    public static void updateShortcutIntent(Context context, long id, String intentUri, long installTime) {
        ContentValues values = new ContentValues();
        values.put("intent", intentUri);
        values.put("installTime", installTime);
        context.getContentResolver().update(BaseLauncherSettings.getContentUri(id, false), values, null, null);
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(BaseLauncherSettings.getContentUri(item.itemId, false), null, null);
    }

    /**
     * Removes an item whose app is gone.
     */
    public static void removeItem(Context context, ItemInfo item) {
        deleteItemFromDatabase(context, item);
    }

    /**
     * Deletes the folder's row and the rows of the items in it.
     */
    public static void deleteFolderFromDatabase(Context context, FolderInfo info) {
        ContentResolver cr = context.getContentResolver();
        cr.delete(BaseLauncherSettings.getContentUri(info.itemId, false), null, null);
        cr.delete(BaseLauncherSettings.getContentUri(true), "container=?", new String[]{String.valueOf(info.itemId)});
    }

    /**
     * True when a shortcut with this title and intent is already stored.
     */
    public static boolean shortcutExists(Context context, String title, Intent intent) {
        Cursor c = context.getContentResolver().query(BaseLauncherSettings.getContentUri(), new String[]{"title", "intent"},
                "title=? and intent=?", new String[]{title, intent.toUri(0)}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * The number of apps (item type 0) stored on the desktop, the dock and in folders.
     */
    public static int getAppCount(Context context) {
        Cursor c = context.getContentResolver().query(BaseLauncherSettings.getContentUri(), new String[]{"_id"},
                "itemType=?", new String[]{"0"}, null);
        if (c == null) {
            return 0;
        }
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }
}
