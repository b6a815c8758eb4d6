/*
 * Turns launcher data into ShortcutInfo and FolderInfo objects. The data comes from two stores:
 * the live-folder content provider, read through a ContentResolver, and the AppTable database,
 * opened through createDatabase. Desktop loaders parse each row's stored intent URI and usually
 * keep only entries whose package is still installed. Drawer loaders read AppTable and take icons
 * from the shared icon cache, falling back to a default bitmap. fixDrawerApps links the two: when
 * AppTable holds fewer apps than there are launchable activities, it appends the missing packages
 * through saveAppOrder, and every method that queries AppTable directly opens its own helper and
 * closes it in finally.
 */
package com.nd.hilauncherdev.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.app.db.AppTableSql;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LiveFolderUris;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.AppIconCache;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.recommend.RecommendAppList;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton: the constructor is private, so callers reach the loaders only through
 * getInstance.
 */
public class AppDataFactory extends BaseAppDataFactory {

    private static AppDataFactory instance;

    public static AppDataFactory getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new AppDataFactory();
        }
        return instance;
    }

    private AppDataFactory() {
    }


    //桌面布局数据////////////////////////////////////////////////////////
    private FolderInfo getOrCreateItem(HashMap<Long, FolderInfo> folders, long id) {
        // Gives back the FolderInfo registered under id, or creates an empty one with that itemId
        // and registers it. This way a folder row and the rows of its children meet in one object,
        // whichever the cursor returns first.
        FolderInfo folder = folders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            folder.itemId = id;
            folders.put(id, folder);
        }
        return folder;
    }

    /**
     * Returns a mixed list: ShortcutInfo for items placed directly in container -100 and
     * FolderInfo for folder rows, with folder children attached to their FolderInfo. A null or
     * empty cursor gives an empty list. An exception thrown mid-loop ends the read and returns
     * what was collected so far.
     */
    public ArrayList<Object> loadWorkspaceItems(Context context) {
        ArrayList<Object> workspaceItems = new ArrayList<Object>(); //桌面应用列表
        ContentResolver cr = context.getContentResolver();

        final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        Cursor c = cr.query(LiveFolderUris.getContentUri(), null, null, null,
                null);
        if (c != null && c.getCount() != 0) {
            try {
                int titleIndex = 0, intentIndex = 0, screenIndex = 0, itemTypeIndex = 0, containerIndex = 0, idIndex = 0;
                Intent intent;
                int containerType;
                long id;
                int itemType;
                String title;
                ShortcutInfo info;
                FolderInfo folderInfo;
                int screen;
                // The icon cache is fetched once and used only to supply labels for rows stored
                // without a title.
                final AppIconCache iconCache = DataModelUtils.getIconCache();
                while (c.moveToNext()) {
                    // getColumnIndexOrThrow throws when a column is missing; the outer catch then
                    // stops the whole load, not just this row.
                    titleIndex = c.getColumnIndexOrThrow("title");
                    intentIndex = c.getColumnIndexOrThrow("intent");
                    screenIndex = c.getColumnIndexOrThrow("screen");
                    itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                    containerIndex = c.getColumnIndexOrThrow("container");
                    idIndex = c.getColumnIndexOrThrow("_id");

                    containerType = c.getInt(containerIndex);
                    itemType = c.getInt(itemTypeIndex);

                    id = c.getLong(idIndex);

                    screen = c.getInt(screenIndex);

                    // 跳过容器 -101 中的项
                    if (containerType == -101) {
                        continue;
                    }
                    title = c.getString(titleIndex);
                    // Types 0, 1 and 2015 are treated as shortcuts and type 2 as a folder; a row
                    // of any other type falls through the switch and is dropped.
                    switch (itemType) {
                        case 0:
                        case 1:
                        case 2015:
                            String intentStr = c.getString(intentIndex);
                            try {
                                // A row whose intent string cannot be parsed is skipped alone, and
                                // the loop goes on with the next row.
                                intent = Intent.parseUri(intentStr, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }

                            info = new ShortcutInfo(itemType);
                            info.intent = intent;
                            info.componentName = intent.getComponent();
                            info.title = title;
                            info.screen = screen;
                            // Only shortcuts with an explicit component from an installed package
                            // are kept, so a folder child of an uninstalled app is dropped too.
                            // Its folder stays, possibly empty.
                            if (info.componentName != null && intent != null
                                    && IntentUtils.isAppInstalled(context, info.componentName.getPackageName())) {
                                // A null or empty stored title is replaced by the label the icon
                                // cache gives for the component.
                                if (title != null && !title.equals("")) {
                                    info.title = title;
                                } else {
                                    info.title = iconCache.getLabel(intent.getComponent());
                                }
                                // Rows in container -100 go straight into the result. Any other
                                // container value is used as a folder id. Example: a shortcut with
                                // container 7 read before folder row _id 7 creates FolderInfo 7
                                // holding the shortcut; when row 7 arrives, the same object gets
                                // its title and screen.
                                if (containerType == -100) {
                                    workspaceItems.add(info);
                                    continue;
                                }
                                // 不在桌面上的项放入所属文件夹
                                getOrCreateItem(folders, containerType).addItem(info);
                            }
                            break;
                        case 2:
                            // The folder object is looked up by its own _id, so children read
                            // earlier are already inside it when it is added to the result.
                            folderInfo = getOrCreateItem(folders, id);
                            folderInfo.title = title;
                            folderInfo.screen = screen;
                            workspaceItems.add(folderInfo);
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                // The map only links children to folders; the FolderInfo objects already added to
                // the result keep their items after it is cleared.
                folders.clear();
            }
        }
        return workspaceItems;

    }

    /**
     * Lists every itemType 0 row's component, with no install check and no title or icon.
     * loadRecommendedApps uses it to learn which components already have a desktop entry. Rows
     * whose intent does not parse, or has no component, are left out.
     */
    public List<ShortcutInfo> loadShortcutComponents(Context context) {
        ArrayList<ShortcutInfo> workspaceItems = new ArrayList<ShortcutInfo>(); //桌面应用列表
        ContentResolver cr = context.getContentResolver();
        final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        Cursor c = cr.query(LiveFolderUris.getContentUri(), null, "itemType = ? ", new String[]{String.valueOf(0)}, null);
        if (c != null && c.getCount() != 0) {
            try {
                int intentIndex = 0;
                Intent intent;

                ShortcutInfo info;
                while (c.moveToNext()) {
                    intentIndex = c.getColumnIndexOrThrow("intent");
                    String intentStr = c.getString(intentIndex);
                    try {
                        intent = Intent.parseUri(intentStr, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    info = new ShortcutInfo();
                    info.intent = intent;
                    info.componentName = intent.getComponent();
                    if (info.componentName != null)
                        workspaceItems.add(info);

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                folders.clear();
            }
        }
        return workspaceItems;
    }


    /**
     * 加载推荐的应用程序
     */
    public List<ShortcutInfo> loadRecommendedApps(Context context) {
        List<ShortcutInfo> results = new ArrayList<ShortcutInfo>();
        // Nothing is recommended when LauncherModel.getAppCount reports at least as many apps as
        // there are launchable activities. Example: a count of 50 against 48 activities returns an
        // empty list straight away.
        int iCount = LauncherModel.getAppCount(context);
        List<ResolveInfo> appsList = IntentUtils.getAppList(context.getPackageManager());
        int appCount = appsList.size();
        if (iCount >= appCount) {
            return results;
        }

        // Each entry is a "package|class" string handed to ThemeIconResolver.resolveComponent;
        // only entries that resolve to a non-null component are excluded from the result.
        final String RECOMMENDED_APPS[] = new String[]{
                "com.android.contacts|com.android.contacts.dialtactsactivity",
                "com.android.mms|com.android.mms.ui.conversationlist",
                "com.android.contacts|com.android.contacts.dialtactscontactsentryactivity",
                "com.android.browser|com.android.browser.browseractivity"
        };

        ThemeIconResolver themeResolver = ThemeIconResolver.getInstance();
        List<ShortcutInfo> cells = loadShortcutComponents(context);
        // Used as a set of components to leave out; the stored values are never read.
        final Map<ComponentName, String> shortcuts = new HashMap<ComponentName, String>();
        //已经有的快捷方式
        for (ShortcutInfo item : cells) {
            shortcuts.put(item.componentName, "");
        }
        //推荐的快捷方式
        for (String item : RECOMMENDED_APPS) {
            ComponentName componentName = themeResolver.resolveComponent(item);
            if (componentName != null)
                shortcuts.put(componentName, "");
        }

        final List<ShortcutInfo> mainApps = loadResolvedApps(context, DataModelUtils.getIconCache());
        //去掉重复
        for (ShortcutInfo componentName : mainApps) {
            if (shortcuts.get(componentName.componentName) == null) {
                results.add(componentName);
            }
        }

        shortcuts.clear();
        cells.clear();
        return results;
    }

    /*
     * 主菜单逻辑数据////////////////////////////////////////////////////////////////////////////////////////////////
     */

    public ArrayList<ShortcutInfo> loadDesktopItems(Context context,
                                                    long folder) {
        // Loads the shortcuts shown for container -100 together with those of one folder, with
        // icons filled in. Only rows whose component's package is installed are returned. An
        // exception outside the per-row intent parse ends the load and returns what was gathered.
        ArrayList<ShortcutInfo> workspaceItems = new ArrayList<ShortcutInfo>(); //桌面应用列表
        ContentResolver cr = context.getContentResolver();
        StringBuffer selection = new StringBuffer();
        // The four itemType placeholders come first, then the two container placeholders, so the
        // order of args below must match: 0, 1, 2015, 2012, then -100 and folder.
        selection.append("itemType").append(" in(?,?,?,?) and ").append("container").append(" in (?,?)");

        final String[] args = new String[]{String.valueOf(0), String.valueOf(1),
                String.valueOf(2015), String.valueOf(2012), String.valueOf(-100), String.valueOf(folder)};

        Cursor c = cr.query(LiveFolderUris.getContentUri(), null,
                selection.toString(), args, null);
        if (c != null && c.getCount() != 0) {
            try {
                int titleIndex = 0, intentIndex = 0, screenIndex = 0, itemTypeIndex = 0, containerIndex = 0, idIndex = 0;
                Intent intent;
                int containerType;
                long id;
                int itemType;
                String title;
                ShortcutInfo info;
                int iconIndex;
                int screen;
                final AppIconCache iconCache = DataModelUtils.getIconCache();
                while (c.moveToNext()) {
                    titleIndex = c.getColumnIndexOrThrow("title");
                    intentIndex = c.getColumnIndexOrThrow("intent");
                    screenIndex = c.getColumnIndexOrThrow("screen");
                    itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                    containerIndex = c.getColumnIndexOrThrow("container");
                    idIndex = c.getColumnIndexOrThrow("_id");
                    iconIndex = c.getColumnIndexOrThrow("iconType");

                    containerType = c.getInt(containerIndex);
                    itemType = c.getInt(itemTypeIndex);

                    id = c.getLong(idIndex);

                    screen = c.getInt(screenIndex);

                    // Type 2015 rows are kept only when they sit inside the requested folder.
                    if (containerType != folder
                            && itemType == 2015) {
                        continue;
                    }

                    title = c.getString(titleIndex);
                    // A null or empty title becomes "", so later code never sees a null title.
                    if (StringUtils.isEmpty(title)) {
                        title = "";
                    }

                    String intentStr = c.getString(intentIndex);
                    try {
                        intent = Intent.parseUri(intentStr, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    // In container -100, type 2012 rows are always skipped, and type 1 rows are
                    // skipped unless their intent is a theme shortcut. From that container only
                    // type 0 rows and theme type 1 shortcuts remain.
                    if ((itemType == 1
                            && -100 == containerType
                            && !ThemeIconResolver.isThemeShortcut(intentStr)) || (itemType == 2012 && -100 == containerType)) {
                        continue;
                    }
                    info = new ShortcutInfo();
                    info.intent = intent;
                    info.componentName = intent.getComponent();
                    info.title = title;
                    info.screen = screen;
                    info.container = containerType;
                    info.itemId = id;
                    info.itemType = itemType;
                    Bitmap bitmap = null;

                    // Rows whose intent has no explicit component are dropped here without being
                    // added.
                    if (info.componentName != null) {

                        // Only non-theme type 1 shortcuts read an icon from the row. Here
                        // iconIndex is reused to hold the row's iconType value rather than a
                        // column index.
                        if (itemType == 1
                                && !ThemeIconResolver.isThemeShortcut(intentStr)) {
                            //读取图标
                            iconIndex = c.getInt(iconIndex);
                            int iconResourceIndex = 0;
                            int iconPackageIndex = 0;
                            switch (iconIndex) {
                                case 0:
                                    // For iconType 0, the drawable is found by its resource name
                                    // inside the named package's resources. Any failure, such as
                                    // the package missing, leaves bitmap null.
                                    iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                                    String iconPackage = c.getString(iconPackageIndex);
                                    iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                                    String iconResource = c.getString(iconResourceIndex);
                                    PackageManager packageManager = context.getPackageManager();
                                    Resources resources;
                                    try {
                                        resources = packageManager.getResourcesForApplication(iconPackage);
                                        if (resources != null) {
                                            int id2 = resources.getIdentifier(iconResource, null, null);

                                            final Drawable icon = resources.getDrawable(id2);
                                            bitmap = BitmapUtils.drawableToBitmap(icon, context);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    // For iconType 1, the icon is decoded from the stored blob. A
                                    // null blob or a failed decode leaves bitmap null. Other
                                    // iconType values give no bitmap.
                                    final int iconIndex2 = c.getColumnIndexOrThrow("icon");
                                    byte[] data = c.getBlob(iconIndex2);
                                    try {
                                        if (data != null) {
                                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        }
                                    } catch (Exception e) {
                                        bitmap = null;
                                    }
                                    break;
                            }

                        }
                        // Installed entries get their final icon by type: type 0 from the icon
                        // cache and type 2012 from MyPhoneManager, replacing anything read from
                        // the row.
                        if (IntentUtils.isAppInstalled(context,
                                info.componentName.getPackageName())) {
                            if (info.componentName != null && info.itemType == 0) {
                                bitmap = iconCache.getIcon(info.componentName);
                            }
                            if (info.componentName != null && info.itemType == 2012) {
                                bitmap = MyPhoneManager.getPhoneItem(context, info.componentName).icon;
                            }
                            // The icon is set only when one was found; otherwise the ShortcutInfo
                            // keeps its default icon and fromSerialized flag.
                            if (bitmap != null) {
                                info.icon = bitmap;
                                info.fromSerialized = false;
                            }
                            workspaceItems.add(info);
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return workspaceItems;

    }

    /**
     * Returns the id and component of each type 0 row in AppTable. It returns null, not an empty
     * list, when there are no rows or the query fails.
     */
    public List<ShortcutInfo> loadAppComponents(Context context) {
        AppDbHelper helper = createDatabase(context);
        Cursor cursor = null;
        try {
            // Positions 0, 1 and 2 in the loop follow this SELECT list, so the column order here
            // and the getter indexes must change together.
            cursor = helper.query("SELECT _id,pck,cls from AppTable where type = 0");
            if (cursor.getCount() != 0) {
                List<ShortcutInfo> ret = new ArrayList<ShortcutInfo>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ShortcutInfo info = new ShortcutInfo();
                    info.itemId = cursor.getInt(0);
                    info.componentName = new ComponentName(cursor.getString(1), cursor.getString(2));
                    ret.add(info);
                }
                return ret;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return null;
    }

    /**
     * Reads drawer apps from AppTable. withHide true returns every row, ordered by con then pos;
     * false returns only type 0 rows, in no explicit order. It returns null when there are no rows
     * or on an exception.
     */
    public List<ShortcutInfo> loadAppInfos(Context context, boolean withHide) {
        AppDbHelper helper = createDatabase(context);
        Cursor cursor = null;
        try {
            final AppIconCache iconCache = DataModelUtils.getIconCache();
            final Bitmap defaultBitmap = BitmapUtils.getDefaultIcon(context.getResources());
            if (withHide) {
                // SELECT * is read by column position below, so the indexes 0 to 14 depend on the
                // table's column order.
                cursor = helper.query("SELECT * from AppTable order by con, pos");
            } else {
                cursor = helper.query("SELECT * from AppTable where type = 0");
            }
            if (cursor.getCount() != 0) {
                List<ShortcutInfo> ret = new ArrayList<ShortcutInfo>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ShortcutInfo info = new ShortcutInfo();
                    info.itemId = cursor.getInt(0);
                    String packageName = cursor.getString(1);
                    String className = cursor.getString(2);
                    info.flags = cursor.getInt(9);
                    info.dateAdded = cursor.getLong(8);
                    ComponentName componentName = new ComponentName(packageName, className);
                    int itemtype = cursor.getInt(7);
                    Bitmap icon = null;
                    // Type 1 rows get no componentName and no icon lookup, so they end up with the
                    // default bitmap; only app rows are looked up in the icon cache.
                    if (itemtype == 1) {
                        info.itemType = 1;
                    } else {
                        //应用
                        info.itemType = 0;
                        info.componentName = componentName;
                        info.setComponent(componentName);
                        icon = iconCache.getIcon(componentName);
                    }
                    String name = cursor.getString(3);
                    // An empty stored name falls back to the cache label, and a null result
                    // becomes "".
                    if (TextUtils.isEmpty(name)) {
                        name = iconCache.getLabel(componentName);
                    }
                    info.title = name == null ? "" : name;

                    // fromSerialized ends up false for apps with a cached icon and true for apps
                    // shown with the default icon. Type 1 rows keep the flag the constructor gave
                    // them.
                    if (icon != null) {
                        info.icon = icon;
                        info.fromSerialized = false;
                    } else {
                        info.icon = defaultBitmap;
                        if (itemtype != 1) {
                            info.fromSerialized = true;
                        }

                    }
                    info.iconIndex = cursor.getInt(5);
                    info.modifiedTime = cursor.getInt(6);
                    info.label = cursor.getString(12);
                    info.rank = cursor.getInt(13);
                    info.sortOrder = cursor.getInt(14);
                    ret.add(info);
                }
                return ret;
            } else {
                cursor.close();
                helper.close();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return null;
    }

    /**
     * Returns up to maxNum itemType 0 desktop rows, newest installTime first, each with an icon
     * and title. It returns null only when an exception escapes the per-row handling; otherwise it
     * returns a list, possibly empty.
     */
    public List<ShortcutInfo> loadRecentInstalled(Context context, int maxNum) {
        List<ShortcutInfo> ret = null;
        Cursor cursor = null;
        try {
            final AppIconCache iconCache = DataModelUtils.getIconCache();
            final Bitmap defaultBitmap = BitmapUtils.getDefaultIcon(context.getResources());
            ContentResolver cr = context.getContentResolver();
            StringBuffer selection = new StringBuffer();
            selection.append("itemType").append("=?");
            // The row limit travels inside the sort-order string. Example: maxNum 5 gives
            // "installTime desc limit 5".
            StringBuffer sortOrder = new StringBuffer("installTime").append(String.format(" desc limit %s", maxNum));
            cursor = cr.query(LiveFolderUris.getContentUri(), new String[]{"_id", "intent", "title"}, selection.toString(),
                    new String[]{String.valueOf(0)}, sortOrder.toString());
            if (ret == null) {
                ret = new ArrayList<ShortcutInfo>();
            }
            if (cursor != null && cursor.getCount() != 0) {
                ShortcutInfo info = null;
                int intentIndex = 0,
                        idIndex = 0,
                        titleIndex = 0;
                while (cursor.moveToNext()) {
                    idIndex = cursor.getColumnIndexOrThrow("_id");
                    intentIndex = cursor.getColumnIndexOrThrow("intent");
                    titleIndex = cursor.getColumnIndexOrThrow("title");
                    String intentStr = cursor.getString(intentIndex);
                    try {
                        Intent intent = Intent.parseUri(intentStr, 0);
                        // A row whose component belongs to an uninstalled package is skipped. A
                        // row without a component is not filtered here.
                        if (intent.getComponent() != null && !IntentUtils.isAppInstalled(context, intent.getComponent().getPackageName())) {
                            continue;
                        }
                        info = new ShortcutInfo();
                        info.itemId = cursor.getInt(idIndex);
                        info.setComponent(intent.getComponent());
                        Bitmap bitmap = iconCache.getIcon(info.componentName);
                        if (bitmap != null) {
                            info.icon = bitmap;
                        } else {
                            info.icon = defaultBitmap;
                        }
                        info.title = cursor.getString(titleIndex);
                        if (StringUtils.isEmpty(info.title)) {
                            // a row stored without a title shows the app's label, as on the desktop
                            info.title = iconCache.getLabel(info.componentName);
                        }
                        // Every entry returned here is marked fromSerialized, whether its icon
                        // came from the cache or is the default.
                        info.fromSerialized = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    ret.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Holds at most size recommended apps. RecommendAppList fills the array in place, and a count
     * of 0 or less returns an empty list.
     */
    public ArrayList<ShortcutInfo> loadIntentApps(Context context, int size) {
        ArrayList<ShortcutInfo> results = new ArrayList<ShortcutInfo>(size);
        Intent[] appIntents = new Intent[size];
        int count = RecommendAppList.getInstance().fillIntents(context, appIntents);
        if (count <= 0) {
            return results;
        }
        for (Intent item : appIntents) {
            // Slots the fill left empty are skipped, so the result can be shorter than the
            // returned count suggests.
            if (item == null) {
                continue;
            }
            ShortcutInfo info = new ShortcutInfo();
            info.intent = item;
            info.componentName = item.getComponent();
            info.title = RecommendAppList.getInstance().getAppName(context, item);
            results.add(info);
        }
        return results;
    }


    /** The launchable activities of one package, each as an app with its title. */
    public static List<ShortcutInfo> getAppsOfPackage(Context context, String packageName) {
        // setPackage limits the launcher-activity query to one package, so a package with no
        // launchable activity gives an empty list. Titles come from PackageManager labels, not
        // from the icon cache.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        PackageManager pm = context.getPackageManager();
        List<ShortcutInfo> ret = new ArrayList<ShortcutInfo>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            ShortcutInfo info = new ShortcutInfo(ri);
            info.title = ri.loadLabel(pm);
            ret.add(info);
        }
        return ret;
    }

    /**
     * Builds one ShortcutInfo for each launchable activity that IntentUtils.getAppList returns.
     */
    public List<ShortcutInfo> loadResolvedApps(Context context, AppIconCache iconCache) {
        // The same icon cache is passed to each ShortcutInfo constructor, so all entries take
        // their label and icon from one source.
        List<ResolveInfo> resolveList = IntentUtils.getAppList(context.getPackageManager());  //所有应用列表
        List<ShortcutInfo> ret = new ArrayList<ShortcutInfo>();
        for (ResolveInfo info : resolveList) {
            ret.add(new ShortcutInfo(info, iconCache));
        }
        return ret;
    }

    /**
     * Turns up to size recent tasks into drawer-style entries. Tasks whose base intent does not
     * resolve, and tasks of the package installer, are skipped.
     */
    public List<ShortcutInfo> loadRecentTasks(Context context, int size) {
        List<ShortcutInfo> appArrayList = new ArrayList<ShortcutInfo>();
        final ActivityManager atyManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final PackageManager packageManager = context.getPackageManager();
        try {
            // If the system refuses recent-task access with a SecurityException, the catch below
            // returns whatever entries were built before it.
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = atyManager.getRecentTasks(size, 0);
            for (ActivityManager.RecentTaskInfo recentTaskInfo : recentTaskInfos) {
                ResolveInfo resolveInfo = packageManager.resolveActivity(recentTaskInfo.baseIntent, 0);
                if (resolveInfo != null) {
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                    if (!"com.android.packageinstaller".equals(packageName)) {
                        // label and icon from the icon cache, as the drawer shows them
                        ShortcutInfo shortcutInfo = new ShortcutInfo(resolveInfo, DataModelUtils.getIconCache());
                        shortcutInfo.fromSerialized = true;
                        // The entry's intent is replaced by the package's launch intent when one
                        // exists; otherwise it keeps what the constructor set.
                        Intent itent = IntentUtils.getLaunchIntent(context, packageName);
                        if (itent != null) {
                            shortcutInfo.intent = itent;
                        }
                        appArrayList.add(shortcutInfo);
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return appArrayList;
    }

    /**
     * Returns false when AppTable already holds at least as many type 0 rows as there are
     * launchable activities, or when no drawer apps can be read. Otherwise it appends every
     * package that has no row yet and returns true, whatever saveAppOrder reports. Example: 40
     * rows against 43 activities starts the repair.
     */
    public boolean fixDrawerApps(Context context) {
        int check = countApps(context);
        List<ResolveInfo> resolveList = IntentUtils.getAppList(context.getPackageManager());  //所有应用列表
        if (check >= resolveList.size()) {
            return false;
        }
        Log.e("AppDataFactory", "will be fixDrawerApps!");
        List<ShortcutInfo> appInfos = loadAppInfos(context, false);
        if (appInfos == null) {
            return false;
        }
        // Presence is checked by package, not by component, so a package with any row in AppTable
        // counts as present.
        Map<String, String> pkgMap = new HashMap<String, String>();
        for (ShortcutInfo appMap : appInfos) {
            pkgMap.put(appMap.componentName.getPackageName(), "");
        }
        List<ShortcutInfo> fixList = new ArrayList<ShortcutInfo>();
        for (ResolveInfo info : resolveList) {
            if (pkgMap.get(info.activityInfo.applicationInfo.packageName) == null) {
                fixList.addAll(loadAppsForPackage(context, info.activityInfo.applicationInfo.packageName));
                // The package is marked at once, so a package with several launcher activities in
                // resolveList is loaded only once.
                pkgMap.put(info.activityInfo.applicationInfo.packageName, "");
            }
        }
        saveAppOrder(context, fixList);
        return true;
    }


    /**
     * Counts type 0 rows in AppTable; returns 0 when the query fails.
     */
    public int countApps(Context context) {
        AppDbHelper helper = null;
        int ret = 0;
        Cursor cursor = null;
        try {
            helper = createDatabase(context);
            cursor = helper.query("SELECT count(*) from AppTable where type = 0");
            if (cursor.moveToNext()) {
                ret = cursor.getInt(0);
            }
        } catch (Exception e) {
            //忽略
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return ret;
    }

    public void deleteAppsByPackage(Context context, String[] packageName) {
        // Errors are printed and otherwise ignored; the helper is closed whether or not the delete
        // succeeds.
        AppDbHelper helper = createDatabase(context);
        try {
            helper.deleteRows(packageName, true);
        } catch (Exception e) {
            //忽略
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * 删除应用
     */
    public void deleteApp(Context context, ComponentName componentName) {
        // A null component does nothing. Otherwise the row change is the statement
        // AppTableSql.buildUpdateUsedSql builds from the package and class names, and errors are
        // only printed.
        if (componentName == null) {
            return;
        }
        AppDbHelper helper = null;
        try {
            helper = createDatabase(context);
            helper.execSql(AppTableSql.buildUpdateUsedSql(componentName.getPackageName(), componentName.getClassName()));
        } catch (Exception e) {
            //忽略
            e.printStackTrace();
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Appends each app to AppTable after the highest pos in container 0 and writes the new row id
     * back into the ShortcutInfo's itemId. Returns false for null or empty input or on any
     * exception.
     */
    public boolean saveAppOrder(Context context, List<ShortcutInfo> appInfos) {
        if (appInfos == null || appInfos.size() == 0) {
            return false;
        }
        int max = 0;
        AppDbHelper helper = createDatabase(context);
        Cursor c = null;
        try {
            c = helper.query(String.format("select max(pos) from AppTable where con = %d", 0));
            c.moveToNext();
            max = c.getInt(0);
            ContentValues values;
            for (ShortcutInfo appInfo : appInfos) {
                values = new ContentValues();
                values.put("pck", appInfo.componentName.getPackageName());
                values.put("cls", appInfo.componentName.getClassName());
                CharSequence name = appInfo.title;
                if (name == null || "".equals(name.toString())) {
                    // An empty title falls back to the label of the activity that the app's intent
                    // resolves to; if nothing resolves, "" is stored.
                    ResolveInfo info = IntentUtils.resolveActivity(appInfo.intent, context.getPackageManager());
                    if (info != null) {
                        name = info.loadLabel(context.getPackageManager());
                    }
                }
                values.put("tit", name == null ? "" : name.toString());
                // Positions continue from the current maximum. Example: max(pos) 12 and three apps
                // give positions 13, 14 and 15, in list order.
                values.put("pos", ++max);
                values.put("time", appInfo.dateAdded);
                values.put("ishidden", appInfo.sortOrder);
                long id = helper.insert("AppTable", values);
                appInfo.itemId = id;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Each call returns a new helper, and every caller above closes it in its finally block.
     */
    public AppDbHelper createDatabase(Context context) {
        return new AppDbHelper(context);
    }

}
