/*
 * Seeds the favorites table on a first install: it copies a bundled apps database if absent,
 * stores the default components, groups the launchable apps with a classifier chosen by their
 * count, and writes one folder per non-empty visible group followed by loose icons for the extra
 * groups. A single running index places every slot, and screenOf, cellXOf and cellYOf turn it into
 * a screen and a row-major cell, starting one screen after the default.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.nd.hilauncherdev.category.AppEntry;
import com.nd.hilauncherdev.category.AppGroup;
import com.nd.hilauncherdev.classifier.AppClassifier;
import com.nd.hilauncherdev.classifier.GroupClassifier;
import com.nd.hilauncherdev.classifier.SimpleClassifier;
import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 默认桌面加载器，本类负责初始化installDefaultWorkspace()概念，以及处理默认桌面上的应用
 * 
 */
public class DefaultWorkspaceLoader {

    /**
     * Holds the component names returned by LauncherProviderHelper.addDefaultComponents, and its
     * elements are read as ComponentName. It is static, so every instance shares it, and it stays
     * null until an install has run.
     */
    public static List excludedComponents;

    public static final String[] defaultAppComponents = { //
    "com.android.contacts|com.android.contacts.dialtactsactivity", //电话
            "com.android.contacts|com.android.contacts.dialtactscontactsentryactivity",//电话簿
            "com.android.mms|com.android.mms.ui.conversationlist", // 短信
            "com.android.browser|com.android.browser.browseractivity" };// 浏览器

    /**
     * Compared with the launchable-app count in installDefaultWorkspace: 89 apps take
     * SimpleClassifier, and 90 or more take AppClassifier.
     */
    private final int layoutThreshold = 90;// 应用数量阀值，达到此值时使用另一种分组方式

    /**
     * Shared by every insertAppShortcut call and cleared at its start, so an installTime left from
     * one app cannot carry into a later app whose source directory is empty.
     */
    private ContentValues contentValues = new ContentValues();

    private Context context;

    // Layout

    private int firstScreen;

    private int cellCountX;

    private int cellCountY;

    private int cellsPerScreen;

    private PackageManager packageManager;

    public DefaultWorkspaceLoader(Context context) {
        this.context = context;
        firstScreen = ScreenViewGroup.defaultScreen + 1; // 第一屏
        cellCountX = CellFinder.getCellCountX(); // 桌面X轴数量
        cellCountY = CellFinder.getCellCountY(); // 桌面Y轴数量 
        // Example: defaultScreen 0 and a 4x4 grid give firstScreen 1 and cellsPerScreen 16. Both
        // counts must be nonzero, because every position helper divides by cellsPerScreen or
        // cellCountX.
        cellsPerScreen = cellCountX * cellCountY; // 每屏数量
        packageManager = context.getPackageManager();
    }

    /**
     * 插入文件夹
     */
    private long insertFolder(SQLiteDatabase db, String name, int index) {
        // The folder occupies the index slot an app icon would. The row id returned by insert, or
        // -1 on failure, becomes the container of its member shortcuts.
        ContentValues values = new ContentValues();
        values.put("container", -100);
        values.put("screen", screenOf(index));
        putCellValues(values, cellXOf(index), cellYOf(index), 1, 1);
        values.put("title", name);
        values.put("itemType", 2);
        return db.insert(LauncherProvider.favoritesTableName, null, values);
    }

    /**
     * 放置cell值
     */
    private void putCellValues(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    /**
     * 复制数据库
     */
    private void copyDatabaseIfMissing(Context context) {
        // Points at the app's private databases folder under the data directory. An existing
        // apps_data.db is left alone, so the asset only seeds a missing file.
        String databasePath = Environment.getDataDirectory() + "/data/" + context.getPackageName()
                + "/databases/";
        if (!(new File(databasePath, "apps_data.db").exists())) {
            AssetCopier.copyAsset(context, "apps_data.db", databasePath, "apps_data.db");
        }
    }

    /**
     * 根据组来插入应用层关系
     */
    private void insertLayout(SQLiteDatabase db, GroupClassifier appClassifier) {
        if (appClassifier == null) {
            return;
        }

        // One index runs through both loops, so the loose icons of the extra groups continue right
        // after the last folder slot.
        int index = 0;
        List<AppGroup> groups = appClassifier.getVisibleGroups();
        for (AppGroup group : groups) {
            List<AppEntry> items = group.getItems();

            // An empty group takes no slot, since the index only advances after a folder has been
            // attempted.
            if (items.size() == 0) {
                continue;
            }

            // 插入应用分组
            long folderId = insertFolder(db, group.getName(), index);
            // A failed folder insert writes none of its apps but still consumes its slot.
            if (folderId > 0) {
                // 插入文件夹条目
                for (AppEntry item : items) {
                    insertAppShortcut(db, item.info, 1, folderId);
                }
            }
            ++index;
        }

        for (AppGroup group : (List<AppGroup>) appClassifier.getExtraGroups()) {
            List<AppEntry> items = group.getItems();
            for (AppEntry item : items) {
                // Example on a 4x4 grid with firstScreen 1: after three folders the index is 3, so
                // the first loose icon lands on screen 1 at cellX 3, cellY 0, and index 16 opens
                // screen 2.
                insertAppShortcut(db, item.info, index, -100L);
                ++index;
            }
        }
    }

    /**
     * 检查指定包名是否位于默认排除之中
     */
    public static boolean isExcludedComponent(Context context, String packageName, String componentName) {
        // The default array is checked first. The static list is scanned only when that check
        // fails and an install has filled the list.
        boolean isDefault = containsComponent(defaultAppComponents, packageName, componentName);
        if (!isDefault && excludedComponents != null) {
            Iterator it = excludedComponents.iterator();
            while (it.hasNext()) {
                ComponentName cn = (ComponentName) it.next();
                String pn = cn.getPackageName();
                String cls = cn.getClassName();
                if (packageName.equals(pn) && componentName.equals(cls)) {
                    isDefault = true;
                    break;
                }
            }
        }
        return isDefault;
    }

    /**
     * 插入应用快捷方式
     * 
     * @param container
     *            图标所在位置，-100为桌面，大于0为文件夹，其余情况记为0
     */
    private boolean insertAppShortcut(SQLiteDatabase db, ResolveInfo resolveInfo, int index, long container) {
        contentValues.clear();
        int cellX, cellY, screen;
        // There are three placements: the desktop (-100) derives screen and cell from index, a
        // folder id gets fixed screen and cell values of 1, and any other container is stored as 0
        // with zeros.
        if (container == -100L) {
            container = -100L;
            cellX = cellXOf(index);
            cellY = cellYOf(index);
            screen = screenOf(index);
        } else if (container > 0L) {
            cellX = 1;
            cellY = 1;
            screen = 1;
        } else {
            cellX = 0;
            cellY = 0;
            screen = 0;
            container = 0L;
        }
        String pkgName = resolveInfo.activityInfo.packageName;
        String className = resolveInfo.activityInfo.name;

        String sourceDir = resolveInfo.activityInfo.applicationInfo.sourceDir; // 源目录，全路径，如/data/app/com.xxx-1.apk
        // installTime comes from the file's last-modified time and is stored only for a non-empty
        // source path. A failure is logged and the row is still written.
        try {
            if (!StringUtils.isEmpty(sourceDir)) {
                File file = new File(sourceDir); // 获取文件
                long installTime = file.lastModified(); // 读取安装时间
                contentValues.put("installTime", installTime);
            }
        } catch (Exception e) {
            Log.e("BaseAppDataFactory", sourceDir + " can't open!");
        }

        Intent intent = IntentUtils.newLaunchIntent(new ComponentName(pkgName, className));
        contentValues.put("container", container);
        contentValues.put("screen", screen);
        putCellValues(contentValues, cellX, cellY, 1, 1);
        contentValues.put("itemType", 0);
        contentValues.put("title", resolveInfo.loadLabel(packageManager).toString());
        // The launch intent, built from the activity's package and class, is stored in its URI
        // form.
        contentValues.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.favoritesTableName, null, contentValues);
        return true;
    }

    private static boolean containsComponent(String[] list, String packageName, String componentName) {
        // A null name never matches. An entry that splitComponent returns null for is skipped, and
        // only an exact match on both package and class counts.
        if (packageName == null || componentName == null)
            return false;
        final ThemeIconResolver tir = ThemeIconResolver.getInstance();
        for (String component : list) {
            String[] parts = tir.splitComponent(component);
            if (parts != null && packageName.equals(parts[0]) && componentName.equals(parts[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 第几屏
     * 
     * @param index
     * @return
     */
    int screenOf(int index) {
        return firstScreen + (index / cellsPerScreen);
    }

    /**
     * 安装默认工作区
     * 
     * @param memory
     *            未使用
     */
    public boolean installDefaultWorkspace(HashMap memory, SQLiteDatabase db) {
        // 复制数据库
        copyDatabaseIfMissing(context);

        // 把系统应用信息全部弄出来
        List mAllApps = IntentUtils.getAppList(packageManager);

        // 把默认组件加入到数据库
        excludedComponents = LauncherProviderHelper.addDefaultComponents(context, db);

        GroupClassifier appClassifier;
        // 应用数量少于阀值时使用简单分组
        if (mAllApps.size() < layoutThreshold) {
            appClassifier = new SimpleClassifier(context);
        } else {
            appClassifier = new AppClassifier(context);
        }
        // 执行分组
        appClassifier.classify(context, mAllApps);

        // 插入图标到数据库
        insertLayout(db, appClassifier);
        return true;
    }

    /**
     * 格子xy轴位置
     */
    int cellXOf(int index) {
        // Cells fill row by row within a screen: on a 4x4 grid, index 21 leaves remainder 5, which
        // gives cellX 1 and cellY 1 on screen 2.
        return (index % cellsPerScreen) % cellCountX;
    }

    int cellYOf(int index) {
        return (index % cellsPerScreen) / cellCountX;
    }

}
