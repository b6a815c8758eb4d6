/*
 * Fills the favorites table of the launcher database with its default layout and answers placement
 * queries against it. loadFavoritesXml is the main entry point: it walks a workspace XML resource,
 * sends each tag to a helper that turns it into one or more rows, then appends recommended items,
 * dock entries and extra container -101 rows, and finally records the highest row id. Rows on the
 * desktop use container -100, while dock-style rows use -101. Folder children point at the _id of
 * their folder row and use the screen column as their slot within the folder. The vacancy finders
 * rebuild an occupancy grid from the stored rows of one screen and scan screens in a fixed order.
 * copyFavoritesTable and resetDatabaseFromBackup restore rows from an older database file.
 */
package com.nd.hilauncherdev.launcher;

import android.app.SearchManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.android.internal.util.XmlUtils;
import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.RecommendConfig;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.recommend.RecommendAppList;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 桌面数据库(favorites 表)默认数据的加载与查询
 */
public class LauncherProviderHelper {

    /**
     * Intent URI strings in the form that Intent.toUri(0) produces and Intent.parseUri reads back;
     * each holds only an action and no component.
     */
    public static final String oneKeyPhoneNeedIntent = String.format("#Intent;action=%s;end", "com.nd.android.pandahome2.ONE_KEY_PHONE_NEED");
    public static final String oneKeyPhonePlayIntent = String.format("#Intent;action=%s;end", "com.nd.android.pandahome2.ONE_KEY_PHONE_PLAY");
    public static final String dailyFreshNewsIntent = String.format("#Intent;action=%s;end", "com.nd.android.pandahome2.DAILY_FRESH_NEWS");
    public static final String moveDeskItemIntent = String.format("#Intent;action=%s;end", "com.nd.android.pandahome2.MOVE_DESK_ITEM");

    /**
     * 搜索应用的包名，取第一个已安装的
     */
    public static final String[] searchPackageNames = new String[]{"com.baidu.appsearch", "com.hiapk.marketpho", "com.belnevio.android.pandaspace", "cn.opda.a.phonoalbumshoushou"};

    /**
     * Four title string resources.
     */
    public static final int[] skipResourceIds = new int[]{
            R.string.switchitem_offscreen, R.string.work_phone_box_up,
            R.string.skip_title_phone_master, R.string.app_name_phone_master_2
    };

    /**
     * Seven title string resources: the first three entries of skipResourceIds, plus four others.
     * app_name_phone_master_2 appears only in the shorter list.
     */
    public static final int[] skipResourceIdsExtended = new int[]{
            R.string.switchitem_offscreen,
            R.string.work_phone_box_up,
            R.string.skip_title_phone_master,
            R.string.switchitem_2Dcodescan,
            R.string.skip_title_extra_1,
            R.string.skip_title_extra_2,
            R.string.skip_title_extra_3};

    /**
     * 统计桌面上的项数
     *
     * @param type 0: 1x1 大小的项；1: Widget(itemType 4)；2: 其余非 Widget 项；其他: 全部
     */
    public static int countWorkspaceItems(SQLiteDatabase db, int type) {
        Cursor c = null;
        int count = 0;
        try {
            // Counts only desktop rows (container -100). The switch below narrows the count by
            // size or item type; any other type value counts every desktop row.
            String sql = "select count(*) from " + LauncherProvider.TABLE_FAVORITES + " where container ='-100'";
            // Pixel width and height of a 1x1 cell. The width and height columns are compared
            // against these numbers, so type 0 matches rows whose stored size equals exactly one
            // cell.
            int[] size = CellFinder.getCellSize(1, 1, null);
            switch (type) {
                case 0:
                    sql = sql + " and width=" + size[0] + " and height =" + size[1];
                    break;
                case 1:
                    sql = sql + " and itemType = '4'";
                    break;
                case 2:
                    // Complement of cases 0 and 1: rows whose size differs from one cell in either
                    // dimension, with widgets (itemType 4) excluded.
                    sql = sql + " and (width !=" + size[0] + " or height !=" + size[1] + ") and itemType != '4'";
                    break;
                default:
                    break;
            }
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        return count;
    }

    /**
     * 从旧库的favorites读取内容并复制到新库，完成后关闭旧库
     */
    public static int copyFavoritesTable(SQLiteDatabase db, SQLiteDatabase dbOld) {

        // insertedCount is returned from the outer catch as well, so an exception after some
        // inserts still reports how many inserts ran before it.
        Cursor c = null;
        int insertedCount = 0;
        try {
            c = dbOld.rawQuery("select * from favorites;", null);
            // An empty or missing source table returns 0. The finally block still closes both the
            // cursor and dbOld.
            if (c == null || c.getCount() <= 0) {
                return 0;
            }

            if (db == null) {
                return 0;
            }

            final int indexId = c.getColumnIndexOrThrow("_id");
            final int indexIntent = c.getColumnIndexOrThrow("intent");
            final int indexTitle = c.getColumnIndexOrThrow("title");
            final int indexContainer = c.getColumnIndexOrThrow("container");
            final int indexScreen = c.getColumnIndexOrThrow("screen");
            final int indexCellX = c.getColumnIndexOrThrow("cellX");
            final int indexCellY = c.getColumnIndexOrThrow("cellY");

            final int indexIconType = c.getColumnIndexOrThrow("iconType");
            final int indexIcon = c.getColumnIndexOrThrow("icon");
            final int indexIconPackage = c.getColumnIndexOrThrow("iconPackage");
            final int indexIconResource = c.getColumnIndexOrThrow("iconResource");
            final int indexItemType = c.getColumnIndexOrThrow("itemType");

            final int indexUri = c.getColumnIndexOrThrow("uri");
            final int indexDisplayMode = c.getColumnIndexOrThrow("displayMode");
            final int indexSpanX = c.getColumnIndexOrThrow("spanX");
            final int indexSpanY = c.getColumnIndexOrThrow("spanY");
            final int indexAppWidgetId = c.getColumnIndexOrThrow("appWidgetId");

            final int indexDefaultIcon = c.getColumnIndexOrThrow("defaultIcon");

            // Every row is read into memory first, with one ContentValues per row sized to the
            // source column count, and the new database is written only afterwards.
            final int indexColumnCount = c.getColumnCount();

            ContentValues[] cvs = new ContentValues[c.getCount()];
            int rowIndex = 0;
            for (boolean ret = c.moveToFirst(); ret; ret = c.moveToNext()) {
                ContentValues value = new ContentValues(indexColumnCount);
                value.put("_id", c.getInt(indexId));
                value.put("intent", c.getString(indexIntent));
                value.put("title", c.getString(indexTitle));

                value.put("iconType", c.getInt(indexIconType));
                value.put("icon", c.getBlob(indexIcon));
                value.put("iconPackage", c.getString(indexIconPackage));
                value.put("iconResource", c.getString(indexIconResource));

                value.put("container", c.getInt(indexContainer));
                value.put("itemType", c.getInt(indexItemType));
                // The appWidgetId key is written again below with the stored value. ContentValues
                // keeps the last put, so the row carries the old id and not -1.
                value.put("appWidgetId", -1);
                value.put("screen", c.getInt(indexScreen));
                value.put("cellX", c.getInt(indexCellX));
                value.put("cellY", c.getInt(indexCellY));
                value.put("uri", c.getString(indexUri));
                value.put("displayMode", c.getInt(indexDisplayMode));

                value.put("spanX", c.getInt(indexSpanX));
                value.put("spanY", c.getInt(indexSpanY));

                value.put("appWidgetId", c.getInt(indexAppWidgetId));

                value.put("defaultIcon", c.getBlob(indexDefaultIcon));

                cvs[rowIndex] = value;
                rowIndex++;
            }

            // All inserts run in one transaction, so the new table receives either the whole batch
            // or nothing.
            db.beginTransaction();
            try {
                for (ContentValues v : cvs) {
                    long rowId = db.insert(LauncherProvider.TABLE_FAVORITES, null, v);
                    // A failed insert returns 0 before setTransactionSuccessful. endTransaction in
                    // the finally block then rolls back every row inserted so far.
                    if (rowId < 0)
                        return 0;
                    insertedCount++;
                }

                db.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

            Log.e("LauncherProviderHelper", "converting database total:" + insertedCount);
            return insertedCount;
        } catch (Exception e) {
            e.printStackTrace();
            return insertedCount;
        } finally {
            if (c != null) c.close();
            // dbOld is closed on every path, including the early returns, so callers must not use
            // the old database after this call.
            if (dbOld != null) dbOld.close();
        }
    }

    /**
     * 返回全局搜索服务提供者
     */
    private static ComponentName getGlobalSearchComponent(Context context) {
        SearchManager searchManager =
                (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // The system's global search activity only identifies a package. The widget returned is
        // the first installed widget provider from that same package, or null if the package has
        // none.
        ComponentName componentName = searchManager.getGlobalSearchActivity();
        if (componentName == null) {
            return null;
        }
        return findWidgetProviderForPackage(componentName.getPackageName(), context);
    }

    /**
     * 自动添加搜索快捷方式，没有已安装的搜索应用时添加应用商店入口
     */
    private static ComponentName findSearchComponent(Context context, SQLiteDatabase db, int screen, int width, int height) {
        boolean hasSearchInstalled = false;
        // Packages are tried in array order, and the first installed one wins. Its result is
        // returned even when it is null, for example when the package has no launch intent.
        for (String pn : searchPackageNames) {
            hasSearchInstalled = IntentUtils.isAppInstalled(context, pn);
            if (hasSearchInstalled) {
                return addPackageSearchShortcut(context, pn, db, width, height, screen);
            }
        }

        // Reached only when no listed package is installed. The store entry is added in the same
        // cell the search shortcut would have taken, and null is still returned, so callers cannot
        // tell that a row was written.
        if (!hasSearchInstalled) {
            //设置一个默认的应用搜索快捷入口
            addAppStoreShortcut(context, db, width, height, screen);
        }

        return null;
    }

    /**
     * 添加指定包的启动快捷方式
     */
    private static ComponentName addPackageSearchShortcut(Context context, String packageName, SQLiteDatabase db, int width, int height, int screen) {
        ComponentName infoOk = null;
        // Resolving the launch intent both confirms an activity exists and supplies its label,
        // which becomes the row title.
        Intent intent = IntentUtils.getLaunchIntent(context, packageName);
        if (intent != null) {
            PackageManager pm = context.getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                String title = resolveInfo.loadLabel(pm).toString();
                // Arguments are passed through to insertAppShortcut, which writes width as cellX
                // and height as cellY. From addDefaultComponents this puts the shortcut at cellX
                // 2, cellY 3 or 4.
                insertAppShortcut(db, height, width, intent, title, screen);
                infoOk = intent.getComponent();
            }
        }

        return infoOk;
    }

    /**
     * 找到对应包名的Widget
     */
    private static ComponentName findWidgetProviderForPackage(String packageName, Context context) {
        final List<AppWidgetProviderInfo> providers =
                AppWidgetManager.getInstance(context).getInstalledProviders();
        if (providers != null) {
            final int providerCount = providers.size();
            // Returns the first provider in the order the AppWidgetManager lists them. A package
            // with several widgets yields only that first one.
            for (int i = 0; i < providerCount; i++) {
                final ComponentName provider = providers.get(i).provider;
                if (provider != null && provider.getPackageName().equals(packageName)) {
                    return provider;
                }
            }
        }

        return null;
    }

    /**
     * Writes the four placement columns into a ContentValues that is reused across rows. Any key
     * not overwritten later keeps its previous value until the caller clears it.
     */
    public static void putCellAndSpan(ContentValues contentValues, int cellX, int cellY, int spanX, int spanY) {
        contentValues.put("cellX", cellX);
        contentValues.put("cellY", cellY);
        contentValues.put("spanX", spanX);
        contentValues.put("spanY", spanY);
    }

    /**
     * Adds the recommended apps, theme shop shortcut and system app folder after the XML layout
     * has been loaded.
     */
    public static void addDefaultItems(Context context, SQLiteDatabase db) {

        // Despite its name, this value is used as a row index (cellY) by all three calls below:
        // row 3 normally, row 4 on large screens.
        int width = 3;
        if (ScreenUtils.isLargeScreen())
            width = 4;
        // An icon count of 0 makes addRecommendedApps do nothing unless it is called as an update.
        int iconCount = RecommendConfig.getRecommendIconCount(context);

        // 默认推荐app
        addRecommendedApps(context, db, ScreenViewGroup.DEFAULT_SCREEN - 1, 0, width, iconCount, false);
        // 主题商店图标
        addThemeShopShortcut(context, db, 0, width, ScreenViewGroup.DEFAULT_SCREEN);
        // 加入系统应用管理文件夹
        addAppListFolder(context, db, ScreenViewGroup.DEFAULT_SCREEN, 1, width);
    }

    /**
     * 添加推荐应用
     */
    private static void addRecommendedApps(Context context, SQLiteDatabase db, final int screen, final int cellX, final int cellY, int iconCount, boolean isUpdate) {
        if (iconCount != 0 || isUpdate) {
            try {
                int amount = 0;
                // Holds at most eight recommended intents. fillIntents reports how many of the
                // slots it filled, and only that many are read by addAppFolder.
                Intent[] intents = new Intent[8];
                int appsLength = RecommendAppList.getInstance().fillIntents(context, intents);
                //创建应用文件夹
                if (appsLength >= 2 && addAppFolder(context, db, screen, cellX, cellY, intents, appsLength)) {
                    amount++;
                }
                //在桌面上添加一个推荐应用
                if (RecommendConfig.isPresetChannel() || RecommendConfig.isPartnerChannel()) {
                    // Passing 0 as the list length works only because addRandomIntent also checks
                    // these channel flags and then takes intents[0] directly, without using the
                    // length.
                    addRandomIntent(context, db, cellX, cellY, intents, 0);
                    ++amount;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加Intent快捷图标
     */
    private static void addIntentShortcut(Context context, SQLiteDatabase db, int x, int y, String title, String intent, int screen) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", Integer.valueOf(-100));
            values.put("screen", Integer.valueOf(screen));

            LauncherProviderHelper.putCellAndSpan(values, x, y, 1, 1);

            values.put("title", title);
            values.put("intent", intent);
            // itemType 2012 with the intent string stored exactly as given; nothing here parses or
            // checks the URI.
            values.put("itemType", Integer.valueOf(2012));
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按标题资源对应的快捷信息添加快捷图标
     */
    private static void addResourceShortcut(Context context, SQLiteDatabase db, int x, int y, String title, String intent, int screen, int titleResourceId) {
        try {
            // Title, item type, intent and icon all come from the ShortcutInfo that DockShortcuts
            // builds for the text of titleResourceId. A null return from createShortcutInfo ends
            // in the catch block and no row is written.
            ShortcutInfo info
                    = DockShortcuts.createShortcutInfo(context, context.getString(titleResourceId));

            ContentValues values = new ContentValues();
            values.put("container", Integer.valueOf(-100));
            values.put("screen", Integer.valueOf(screen));

            LauncherProviderHelper.putCellAndSpan(values, x, y, 1, 1);

            values.put("title", title);
            values.put("itemType", info.itemType);
            // Replaces the title put three lines above, so the stored title is info.title and not
            // the title argument.
            values.put("title", info.title.toString());
            values.put("intent", (info.intent != null) ? info.intent.toUri(0) : null);
            values.put("iconType", 0);
            if (info.iconResource != null) {
                values.put("iconPackage", info.iconResource.packageName);
                values.put("iconResource", info.iconResource.resourceName);
            }

            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places one 1x1 item in container -101 at column x of row 0 on the given screen, with
     * itemType 2012.
     */
    private static void addHotseatIntentShortcut(Context context, SQLiteDatabase db, int x, String title, String intent, int screen) {
        try {
            ContentValues values = new ContentValues();
            values.put("container", Integer.valueOf(-101));

            values.put("screen", Integer.valueOf(screen));

            LauncherProviderHelper.putCellAndSpan(values, x, 0, 1, 1);

            values.put("title", title);
            values.put("intent", intent);
            values.put("itemType", Integer.valueOf(2012));
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加应用快捷图标
     */
    public static void addUriShortcut(Context context, SQLiteDatabase db, ContentValues values, TypedArray a) {
        // Attribute index 9 holds a key that ThemeIconResolver maps to a component, and the stored
        // intent launches that component. The caller must already have set container, screen and
        // span in values.
        values.put(
                "intent",
                IntentUtils.newLaunchIntent(ThemeIconResolver.getInstance().getComponentName(a.getString(9))).toUri(0)
        );
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * 删除图标包不属于本应用的 10000 类型项
     */
    public static void removeStaleItems(SQLiteDatabase db) {
        try {
            String AUTHORITY = DataModelUtils.getContext().getPackageName();
            // Keeps every 10000-type row whose iconPackage equals this app's package name. Rows
            // with a NULL iconPackage also survive, because `<>` against NULL is not true in
            // SQLite.
            String qc = "itemType='10000' AND iconPackage<>'" + AUTHORITY + "'";
            db.delete(LauncherProvider.TABLE_FAVORITES, qc, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入应用快捷图标
     */
    private static void insertAppShortcut(SQLiteDatabase db, int height, int width, Intent intent, String title, int screen) {
        ContentValues values = new ContentValues();

        values.put("container", Integer.valueOf(-100));
        values.put("screen", Integer.valueOf(screen));
        values.put("title", title);

        // width becomes cellX and height becomes cellY. The parameter order is height first, so
        // callers must keep that order.
        LauncherProviderHelper.putCellAndSpan(values, width, height, 1, 1);

        values.put("itemType", Integer.valueOf(0));
        values.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * Parses the default workspace XML into rows, then adds the recommended items, dock rows and
     * default folders, and saves the last item id. An XML or IO error skips all of those later
     * steps.
     */
    public static void loadFavoritesXml(SQLiteDatabase db, AppWidgetHost host, Context context) {
        // One MAIN/LAUNCHER intent is reused for every favorite tag. addActivityFavorite sets its
        // component and flags and serializes it at once, so earlier rows are not affected.
        final Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        ContentValues values = new ContentValues();
        PackageManager pm = context.getPackageManager();
        XmlResourceParser parser = null;
        try {

            // Two layouts exist; DataModelUtils.useEightWorkspace chooses the second one.
            if (!DataModelUtils.useEightWorkspace())
                parser = context.getResources().getXml(R.xml.default_workspace);
            else
                parser = context.getResources().getXml(R.xml.default_workspace_eight);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // beginDocument moves to the root favorites element. The loop below then stops at the
            // end tag at this root depth, or at the end of the document.
            XmlUtils.beginDocument(parser, "favorites");
            final int depth = parser.getDepth();

            boolean hasMoreScreen = ScreenUtils.isLargeScreen();
            boolean is720p = ScreenUtils.is720p();

            int type;
            while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                    && type != XmlPullParser.END_DOCUMENT) {

                if (type == XmlPullParser.START_TAG) {
                    final String name = parser.getName();

                    // Every start tag is read against the Favorite styleable. Indexes used in this
                    // class: 0 class name, 1 package name, 2 screen, 3 x, 4 y, 5 spanX, 6 spanY, 7
                    // icon resource, 8 title resource, 9 string, 10 icon package, 11 icon resource
                    // name.
                    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Favorite);

                    int screen = a.getInt(2, 0);
                    int x = a.getInt(3, 0);
                    int y = a.getInt(4, 0);
                    // On large or 720p screens, rows 2 and 3 move down one row, so y=2 becomes 3
                    // and y=3 becomes 4. Rows 0, 1 and 4 or higher stay where they are.
                    if (y == 2 || y == 3) {
                        if (hasMoreScreen || is720p) {
                            y++;
                        }
                    }

                    int spanX = a.getInt(5, 1);
                    int spanY = a.getInt(6, 1);

                    // The same ContentValues serves every tag. It is cleared here so columns from
                    // the previous element do not leak into the next row.
                    values.clear();
                    values.put("container", Integer.valueOf(-100));

                    values.put("screen", Integer.valueOf(screen));

                    if ("favorite".equals(name)) {
                        //加入激活应用
                        putCellAndSpan(values, x, y, 1, 1);

                        addActivityFavorite(db, values, a, pm, intent);
                    } else if ("search".equals(name)) {
                        //加入全局搜索
                        putCellAndSpan(values, x, y, 4, 1);
                        // A 4x1 widget bound to the first widget provider in the package of the
                        // system global search activity. If no provider is found, the row is still
                        // inserted, but without binding.
                        addSearchWidget(db, values, context, host);
                    } else if ("clock".equals(name)) {
                        //加入时钟工具
                        putCellAndSpan(values, x, y, 2, 2);
                        // A 2x2 widget bound to a fixed analog clock provider component.
                        addClockWidget(db, values, context, host);
                    } else if ("appwidget".equals(name)) {
                        //加入Widget
                        addAppWidgetFromArray(db, values, a, pm, x, y, context, host);
                    } else if ("shortcut".equals(name)) {
                        //加入图标快捷方式
                        putCellAndSpan(values, x, y, 1, 1);
                        addIconShortcut(db, values, a, context);
                    } else if ("shortcut91".equals(name)) {
                        //加入图标快捷方式91向导
                        putCellAndSpan(values, x, y, 1, 1);
                        addActionShortcut(db, values, a, context);
                    } else if ("dock_shortcut".equals(name)) {
                        // 加入 Dock 上某些图标
                        putCellAndSpan(values, x, y, 1, 1);
                        // Dock shortcuts set their own container (-101 via addIntentItem or
                        // addThemeShortcut), which overrides the -100 put above.
                        addComponentShortcut(context, db, values, a);
                    } else if ("pandawidgetpreview".equals(name)) {
                        // 加入Panda Widget
                        if (hasMoreScreen) {
                            // Only large screens take this branch. On 720p, a width of 4 becomes
                            // 5; for example, a 4x1 preview is stored as 5x1.
                            int widgetNameID = a.getResourceId(8, 0);
                            if (is720p && spanX == 4) {
                                spanX += 1;
                            }
                            // Judge whether current widget is weather widget, which takes one more row here
                            if (context.getString(R.string.weather_clock_widget_preview).equals(context.getString(widgetNameID))) {
                                putCellAndSpan(values, x, y, spanX, spanY + 1);
                                // A widget whose preview title matches the weather clock preview
                                // is stored one row taller, so a 4x1 entry becomes 4x2, and it is
                                // added under a fixed widget class name.
                                PandaWidgetHelper.addPandaWidgetWithClass(context, db, values, a, "weather_widget_4x2");
                            } else {
                                putCellAndSpan(values, x, y, spanX, spanY);
                                PandaWidgetHelper.addPandaWidget(context, db, values, a);
                            }
                        } else {
                            putCellAndSpan(values, x, y, spanX, spanY);
                            PandaWidgetHelper.addPandaWidget(context, db, values, a);
                        }
                    } else if ("app".equals(name)) {
                        //添加应用程序
                        putCellAndSpan(values, x, y, 1, 1);
                        addUriShortcut(context, db, values, a);
                    } else if ("anything".equals(name)) {
                        //添加文件夹快捷方式
                        putCellAndSpan(values, x, y, 1, 1);
                        addFolderFromArray(name, context, db, values, a);
                    } else {
                        //添加文件夹或者应用到桌面工作区
                        int[] ret = FolderIconFactory.getSpanForTag(values, name);
                        // A {0,0} span means FolderIconFactory does not recognize the tag. The
                        // array is recycled here because continue skips the recycle at the bottom
                        // of the loop.
                        if (ret[0] == 0 && ret[1] == 0) {
                            a.recycle();
                            continue;
                        }
                        // On 720p, a 4-wide tagged item becomes 5 wide, the same widening used for
                        // panda widget previews.
                        if (is720p && ret[0] == 4) {
                            ret[0] += 1;
                        }
                        putCellAndSpan(values, x, y, ret[0], ret[1]);

                        FolderIconFactory.insertForTag(db, values, name);
                    }

                    // TypedArray instances are pooled, so each one is recycled once per tag before
                    // the next obtainStyledAttributes call.
                    a.recycle();
                }
            }

            // These calls run after the XML items so their rows get higher _id values.
            // saveLastItemId must stay last so it records the highest id of the whole default set.
            addDefaultItems(context, db);

            addDefaultApps(context, db);

            saveLastItemId(db);
        } catch (XmlPullParserException e) {
            Log.w("LauncherProviderHelper", "Got exception parsing favorites.", e);
        } catch (IOException e) {
            Log.w("LauncherProviderHelper", "Got exception parsing favorites.", e);
        } finally {
            // The parser is closed in every case, including after an exception.
            if (parser != null) parser.close();
        }
    }

    /**
     * 添加文件夹快捷方式
     */
    public static void addFolderFromArray(String name, Context context, SQLiteDatabase db, ContentValues values, TypedArray a) {
        // The string at index 9 is a key that chooses the folder kind. An empty key, or any key
        // other than the two below, inserts nothing.
        String title = a.getString(9);
        if (StringUtils.isEmpty(title)) {
            return;
        }

        values.put("itemType", Integer.valueOf(5));
        // Both known keys become itemType 5 rows with a localized title. They differ only in their
        // iconType.
        if ("folder_recent_installed".equals(title)) {
            title = context.getText(R.string.folder_installed).toString();
            values.put("title", title);
            values.put("iconType", IconItemInfo.iconTypeApp);
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        } else if ("folder_recent_running".equals(title)) {
            title = context.getText(R.string.folder_running).toString();
            values.put("title", title);
            values.put("iconType", IconItemInfo.iconTypeFolder);
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        }
    }


    /**
     * 添加推荐应用文件夹
     */
    private static boolean addAppFolder(final Context context, final SQLiteDatabase db, final int screenId, final int x, final int y, final Intent[] intents, final int appListLen) {
        // When recommended folders are disabled, nothing is inserted and false is returned, so the
        // caller does not count a folder.
        if (RecommendConfig.isRecommendFolderDisabled()) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("container", -100);
            values.put("screen", screenId);

            putCellAndSpan(values, x, y, 1, 1);

            String title = context.getText(R.string.recommended_application_name).toString();
            values.put("title", title);
            values.put("itemType", 2030);
            // The new row id becomes the container of each child, which links the children to this
            // folder.
            long folderId = db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

            // 填文件夹中的图标
            for (int i = 0; i < appListLen; i++) {
                values.clear();
                values.put("container", folderId);
                // Inside a folder, the screen column holds the item's position. A null intent is
                // skipped but its index is still used up, so positions can have gaps; for example,
                // with intents[1] null, the items get positions 0 and 2.
                values.put("screen", i);
                putCellAndSpan(values, 1, 1, 1, 1);
                Intent intent = intents[i];
                String appName = RecommendAppList.getInstance().getAppName(context, intent);
                if (intent != null) {
                    values.put("title", appName);
                    values.put("itemType", 0);
                    values.put("intent", intent.toUri(0));
                    db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
                }
            }
            // Returns true once the folder row has been written, however many children were
            // actually inserted.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 在桌面上添加一个推荐应用：特定渠道取第一个，否则随机取一个
     */
    private static boolean addRandomIntent(Context context, SQLiteDatabase db, int x, int y, Intent[] intents, int appListLen) {
        // On preset or partner channels, the first recommended intent goes at (x, y) on
        // DEFAULT_SCREEN. True is returned even when that intent is null and no row is written.
        if (RecommendConfig.isPresetChannel() || RecommendConfig.isPartnerChannel()) {
            //将一个app放入到桌面上，不建为文件夹
            ContentValues values = new ContentValues();
            values.put("container", -100);
            values.put("screen", ScreenViewGroup.DEFAULT_SCREEN);
            putCellAndSpan(values, x, y, 1, 1);

            // On the channel path, the screen is always DEFAULT_SCREEN, whatever screen the caller
            // used for the folder.
            Intent intent = intents[0];
            String appName = RecommendAppList.getInstance().getAppName(context, intent);
            if (intent != null) {
                values.put("title", appName);
                values.put("itemType", 0);
                values.put("intent", intent.toUri(0));
                db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            }
            return true;
        }

        try {
            // The random path needs a positive length. nextInt(n) returns 0 to n-1, so n=5 can
            // pick intents[0] through intents[4].
            if (appListLen > 0) {
                Random rand = new Random();
                int index = rand.nextInt(appListLen);
                ContentValues values = new ContentValues();
                values.put("container", -100);
                values.put("screen", ScreenViewGroup.DEFAULT_SCREEN);
                // On this path the column is fixed at 0, and only y from the arguments is used.
                putCellAndSpan(values, 0, y, 1, 1);
                Intent intent = intents[index];
                String appName = RecommendAppList.getInstance().getAppName(context, intent);
                if (intent != null) {
                    values.put("title", appName);
                    values.put("itemType", 0);
                    values.put("intent", intent.toUri(0));
                    db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the intent as a container -101 row with itemType 1, keeping the placement already in
     * values. It returns true without checking the insert result.
     */
    private static boolean addIntentItem(Intent intent, SQLiteDatabase db, ContentValues values) {
        values.put("intent", intent.toUri(0));
        values.put("container", -101);
        values.put("itemType", 1);
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        return true;
    }

    /**
     * itemType -1 means a standard app widget and is stored as 4. Any other value is stored
     * unchanged.
     */
    private static boolean addWidget(SQLiteDatabase db, ContentValues values, ComponentName componentName, int itemType, Context context, AppWidgetHost host) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        boolean allocatedAppWidgets = false;
        try {
            // A new id is taken from the host for every call, whether or not binding succeeds
            // later.
            int appWidgetId = host.allocateAppWidgetId();
            values.put("itemType", Integer.valueOf(itemType == -1 ? 4 : itemType));
            values.put("appWidgetId", Integer.valueOf(appWidgetId));
            // The row is written before binding. If bindAppWidgetId then throws a
            // RuntimeException, the row stays, the error is logged, and true is still returned.
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            allocatedAppWidgets = true;
            if (componentName != null) {
                // With a null component, the allocated id is stored but never bound.
                widgetManager.bindAppWidgetId(appWidgetId, componentName);
            }
        } catch (RuntimeException e) {
            Log.e("LauncherProviderHelper", "Problem allocating appWidgetId", e);
        }

        return allocatedAppWidgets;
    }

    /**
     * Passes -1 so addWidget stores the row as a standard widget (itemType 4).
     */
    private static boolean addSearchWidget(SQLiteDatabase db, ContentValues values, Context context, AppWidgetHost host) {
        return addWidget(db, values, getGlobalSearchComponent(context), -1, context, host);
    }

    /**
     * 添加图标快捷方式
     */
    private static boolean addIconShortcut(SQLiteDatabase db, ContentValues values, TypedArray a, Context context) {
        boolean added = true;
        Resources r = context.getResources();
        final int iconResId = a.getResourceId(7, 0);
        final int titleResId = a.getResourceId(8, 0);
        Intent intent;
        String uri = null;
        try {
            // Index 9 must parse as an intent URI. A malformed URI returns false before anything
            // is written.
            uri = a.getString(9);
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            Log.w("LauncherProviderHelper", "Shortcut has malformed uri: " + uri);
            return false;
        }
        // Both the icon and title resources are required. Without them, the method logs, inserts
        // nothing and returns false.
        if (iconResId == 0 || titleResId == 0) {
            Log.w("LauncherProviderHelper", "Shortcut is missing title or icon resource ID");
            added = false;
        } else {
            // The icon is stored as a resource reference (iconType 0): this package plus the full
            // resource name, not a bitmap.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            values.put("intent", intent.toUri(0));
            values.put("title", r.getString(titleResId));
            values.put("itemType", Integer.valueOf(1));
            values.put("iconType", Integer.valueOf(0));
            values.put("iconPackage", context.getPackageName());
            values.put("iconResource", r.getResourceName(iconResId));
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        }
        return added;
    }

    /**
     * 添加Widget
     */
    private static boolean addAppWidgetFromArray(SQLiteDatabase db, ContentValues values, TypedArray a, PackageManager packageManager, int x, int y, Context context, AppWidgetHost host) {
        // Both the class name (index 0) and the package name (index 1) are required; if either is
        // missing, the method returns false.
        String packageName = a.getString(1);
        String className = a.getString(0);
        boolean hasPackage = true;
        if ((packageName == null) || (className == null)) {
            return false;
        }

        boolean allocatedAppWidgets = false;
        ComponentName cn = new ComponentName(packageName, className);
        try {
            // Checks that the receiver exists under the given name. If not, it retries under the
            // package's canonical name, and if both lookups fail the widget is skipped.
            packageManager.getReceiverInfo(cn, 0);
        } catch (Exception e) {
            // currentToCanonicalPackageNames maps a current package name to its canonical one, so
            // a layout written for a renamed package still resolves.
            String[] packages = packageManager.currentToCanonicalPackageNames(new String[]{packageName});
            cn = new ComponentName(packages[0], className);
            try {
                packageManager.getReceiverInfo(cn, 0);
            } catch (Exception e2) {
                hasPackage = false;
            }
        }
        if (hasPackage) {
            // Span defaults here are 0, unlike the 1 used by the parse loop, so an XML entry
            // without span attributes gets a 0x0 widget.
            int spanX = a.getInt(5, 0);
            int spanY = a.getInt(6, 0);
            putCellAndSpan(values, x, y, spanX, spanY);
            allocatedAppWidgets = addWidget(db, values, cn, -1, context, host);
        }
        return allocatedAppWidgets;
    }

    /**
     * 添加激活应用
     */
    private static boolean addActivityFavorite(SQLiteDatabase db, ContentValues values,
                                               TypedArray a, PackageManager pm, Intent intent) {

        boolean addAppFav = false;
        String packageName = a.getString(1);
        String className = a.getString(0);
        try {
            // The activity is looked up under the given package first, then under the canonical
            // package name. The label from ActivityInfo becomes the title.
            ComponentName cn = new ComponentName(packageName, className);
            ActivityInfo info = null;
            try {
                info = pm.getActivityInfo(cn, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException triggers this retry. A second failure reaches the
                // outer catch, which logs it, and false is returned.
                String[] packages = pm.currentToCanonicalPackageNames(new String[]{packageName});
                cn = new ComponentName(packages[0], className);
                info = pm.getActivityInfo(cn, 0);
            }
            // Sets the component and flags on the shared MAIN/LAUNCHER intent and serializes it
            // immediately, so the stored URI is fixed before the next tag changes it.
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            values.put("intent", intent.toUri(0));
            values.put("title", info.loadLabel(pm).toString());
            values.put("itemType", 0);
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            addAppFav = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("LauncherProviderHelper", "Unable to add favorite: " + packageName + "/" + className, e);
        }
        return addAppFav;
    }

    /**
     * 从最后一屏开始查找 1x1 的空位
     */
    public static int[] findVacantCell(SQLiteDatabase db, int spanX, int spanY) {
        // Starts at the highest desktop screen in use and searches for a 1x1 slot. The spanX and
        // spanY arguments are not passed on. An empty or failing query (-1) returns null.
        int maxScreen = getMaxScreen(db);
        return maxScreen == -1 ? null : findVacantCellFromScreen(db, 1, 1, maxScreen);
    }

    /**
     * 查找桌面空位
     *
     * @return {屏, cellX, cellY}，找不到时为 null
     */
    public static int[] findVacantCellFromScreen(SQLiteDatabase db, int spanX, int spanY, int curScreen) {

        int[] vacant = new int[3];
        int screen = 1;

        int[] result = null;
        //查找后面的桌面是否有空位
        for (screen = curScreen; screen < Workspace.MAX_SCREEN_COUNT; screen++) {
            // Scans forward from curScreen up to MAX_SCREEN_COUNT - 1 and stops at the first
            // screen with room. screen keeps that index for the result.
            result = findVacantCellInScreen(db, screen, spanX, spanY);
            if (result != null) break;
        }
        //从最后一屏开始仍未找到时，从该页向前查找
        if (result == null && curScreen >= Workspace.MAX_SCREEN_COUNT - 1) {
            // The backward scan runs only when the start was the last screen or beyond. For
            // example, with MAX_SCREEN_COUNT 9 and curScreen 8, screens 8 down to 0 are tried;
            // with curScreen 5 and screens 5 to 8 full, null is returned without looking at 0 to
            // 4.
            for (screen = curScreen; screen >= 0; screen--) {
                result = findVacantCellInScreen(db, screen, spanX, spanY);
                if (result != null) break;
            }
        }

        // The result is {screen, cellX, cellY}, where screen is the loop variable left at the
        // screen that produced the match.
        if (result != null) {
            vacant[0] = screen;
            vacant[1] = result[0];
            vacant[2] = result[1];
            return vacant;
        } else {
            return null;
        }
    }


    /**
     * 自动查找指定屏的空位
     *
     * @param throwItemToScreen 为 true 时使用另一种查找顺序
     */
    private static int[] findVacantCellOnScreen(SQLiteDatabase db, int screen,
                                                int spanX, int spanY, boolean throwItemToScreen) {

        int[] result = null;

        // Grid dimensions come from the current screen settings, as {columns, rows}.
        int[] countX_Y = SettingsPreferences.getInstance2().getScreenCounts();
        int DEFAULT_COUNTX = countX_Y[0];
        int DEFAULT_COUNTY = countX_Y[1];
        // occupied is indexed [x][y] and starts all false. Each desktop row on this screen marks
        // every cell its span covers.
        boolean[][] occupied = new boolean[DEFAULT_COUNTX][DEFAULT_COUNTY];
        Cursor curCell = null;
        try {
            StringBuffer sbCondition = new StringBuffer();
            sbCondition.append("select cellX,cellY,spanX,spanY from favorites where ");
            sbCondition.append("container = -100");
            sbCondition.append(" and screen=" + screen);
            String exQuery = sbCondition.toString();
            // Reads only desktop rows (container -100) for this screen, so folder children and
            // container -101 rows never block a slot.
            curCell = db.rawQuery(exQuery, null);
            if (curCell != null && curCell.getCount() > 0) {
                for (boolean ret = curCell.moveToFirst(); ret; ret = curCell.moveToNext()) {
                    int cellX = curCell.getInt(curCell.getColumnIndex("cellX"));
                    int cellY = curCell.getInt(curCell.getColumnIndex("cellY"));
                    int spanXTmp = curCell.getInt(curCell.getColumnIndex("spanX"));
                    int spanYTmp = curCell.getInt(curCell.getColumnIndex("spanY"));
                    for (int cy = cellY; cy < (cellY + spanYTmp); cy++) {
                        for (int cx = cellX; cx < (cellX + spanXTmp); cx++) {
                            // Cells beyond the grid are ignored instead of causing an index error.
                            // For example, a 2x1 item at cellX 3 on a 4-column grid marks only
                            // column 3.
                            if (cx < DEFAULT_COUNTX && cy < DEFAULT_COUNTY) {
                                occupied[cx][cy] = true;
                            }
                        }
                    }
                }
            }
            // The two FolderOffsetHelper searches take the same grid and span. throwItemToScreen
            // picks the variant named findVacantCellFromEnd.
            if (throwItemToScreen) {
                result = FolderOffsetHelper.findVacantCellFromEnd(occupied, spanX, spanY);
            } else {
                result = FolderOffsetHelper.findVacantCell(occupied, spanX, spanY);
            }
        } catch (Exception e) {
            Log.e("getVacantCellOnScreen30", e.toString());
        } finally {
            if (curCell != null) curCell.close();
        }
        return result;
    }


    /**
     * 查找最近的空位置
     *
     * @param canRevertToLauncher 是否先在当前屏查找
     * @return {屏, cellX, cellY}，找不到时为 null
     */
    public static int[] findVacantCellNearby(SQLiteDatabase db, int spanX, int spanY, boolean canRevertToLauncher) {

        // The result is {screen, cellX, cellY}, or null if no screen between 0 and 8 has room.
        int[] vacant = new int[3];
        int screen = 1;
        //当前屏
        int currentScreen = LauncherPreferences.getInstance().getDefaultScreen(2);
        // The search centers on the screen stored in LauncherPreferences. That screen itself is
        // tried only when canRevertToLauncher is true.
        screen = currentScreen;
        int[] result = null;
        if (canRevertToLauncher)
            result = findVacantCellInScreen(db, screen, spanX, spanY);

        if (result == null) {
            // Alternates outward by distance: for current screen 2, the order is 1, 3, 0, 4, 5, 6,
            // 7, 8. Screens below 0 or above 8 are skipped.
            for (int i = 1; i <= 8; i++) {
                //查找前面的桌面是否有空位
                screen = currentScreen - i;
                if (screen >= 0) {
                    result = findVacantCellInScreen(db, screen, spanX, spanY);
                    if (result != null) break;
                }
                //查找后面的桌面是否有空位
                screen = currentScreen + i;
                if (screen <= 8) {
                    result = findVacantCellInScreen(db, screen, spanX, spanY);
                    if (result != null) break;
                }
            }
        }

        if (result == null)
            return null;
        // screen still holds the last screen tried, which is the one that matched, because each
        // match breaks out of the loop right after setting it.
        vacant[0] = screen;
        vacant[1] = result[0];
        vacant[2] = result[1];
        return vacant;
    }


    /**
     * 返回桌面上最大的屏号，失败时为 -1
     */
    public static int getMaxScreen(SQLiteDatabase db) {
        Cursor c = null;
        try {
            // Builds "select max(screen) from <favorites> where container = -100", the highest
            // desktop screen index.
            final StringBuffer sql = new StringBuffer("select max(");
            sql.append("screen")
                    .append(")")
                    .append(" from ")
                    .append(LauncherProvider.TABLE_FAVORITES)
                    .append(" where ")
                    .append("container")
                    .append(" = ")
                    .append(-100);

            c = db.rawQuery(sql.toString(), null);
            // A null cursor, an empty result or an exception all report -1.
            if (c == null) return -1;
            if (c.moveToFirst()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return -1;
    }

    /**
     * Stores the highest _id in the table as the last default icon id. Any error is swallowed, and
     * the preference keeps its previous value.
     */
    private static void saveLastItemId(SQLiteDatabase db) {
        Cursor c = null;
        try {
            // Ordering by _id descending with limit "1" returns only the newest row.
            c = db.query(LauncherProvider.TABLE_FAVORITES, new String[]{"_id"},
                    null, null, null, null, "_id DESC", "1");
            if (c.moveToNext()) {
                long curId = c.getLong(c.getColumnIndexOrThrow("_id"));
                LauncherPreferences.getInstance().setLastDefaultIconId(curId);
            }
        } catch (Exception e) {
            // 忽略
        } finally {
            if (c != null) c.close();
        }

    }

    /**
     * Adds a 1x1 desktop shortcut for the camera component that ThemeIconResolver returns for a
     * fixed key. It returns that component, or null when none resolves, in which case nothing is
     * inserted.
     */
    private static ComponentName addCameraShortcut(Context context, SQLiteDatabase db, int screen, int x, int y) {

        ContentValues values = new ContentValues();

        ComponentName cn = ThemeIconResolver.getInstance().getComponentName("com.android.camera|com.android.camera.camera");
        ComponentName infoOk = null;
        if (cn != null) {
            values.put("intent", IntentUtils.newLaunchIntent(cn).toUri(0));
            values.put("container", Integer.valueOf(-100));
            values.put("screen", Integer.valueOf(screen));

            LauncherProviderHelper.putCellAndSpan(values, x, y, 1, 1);

            values.put("itemType", Integer.valueOf(0));
            // An empty title is stored, so any label shown for this row must come from somewhere
            // other than this column.
            values.put("title", "");
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            infoOk = cn;
        }

        return infoOk;
    }

    /**
     * Returns the components of the shortcuts actually added: at most two, search and camera. An
     * app store fallback is written to the database but not listed.
     */
    public static List addDefaultComponents(Context context, SQLiteDatabase db) {

        // Used as the row for both shortcuts: search (or the store) at cellX 2 and the camera at
        // cellX 3, both on row 3, or row 4 on large screens.
        int width;
        if (ScreenUtils.isLargeScreen())
            width = 4;
        else
            width = 3;

        ArrayList<ComponentName> list = new ArrayList<ComponentName>();

        ComponentName cn = null;
        cn = findSearchComponent(context, db, ScreenViewGroup.DEFAULT_SCREEN, 2, width);
        if (cn != null) list.add(cn);

        cn = addCameraShortcut(context, db, ScreenViewGroup.DEFAULT_SCREEN, 3, width);
        if (cn != null) list.add(cn);

        return list;
    }

    /**
     * Index 9 is required. It serves as a component key, an intent URI or a title depending on the
     * branch, and an empty value returns false without writing anything.
     */
    public static boolean addComponentShortcut(Context context, SQLiteDatabase db, ContentValues values, TypedArray a) {
        boolean added = false;
        String title = a.getString(9);
        if (StringUtils.isEmpty(title)) {
            return false;
        }

        String iconPackage = a.getString(10);
        String iconResource = a.getString(11);
        // An entry naming both an icon package (index 10) and an icon resource (index 11) is
        // stored through addThemeShortcut with those icon columns.
        if (!StringUtils.isEmpty(iconPackage) && !StringUtils.isEmpty(iconResource)) {
            added = addThemeShortcut(context, db, values, a);
        } else {
            // The key is first mapped to a component through ThemeIconResolver. Only when that
            // fails and the key looks like an intent URI is it parsed as one.
            ComponentName cn = ThemeIconResolver.getInstance().getComponentName(title);
            Intent intent = null;
            if (cn == null && ThemeIconResolver.isIntentUri(title)) {
                try {
                    intent = Intent.parseUri(title, 0);
                    // On the URI path, the title column comes from the title resource at index 8.
                    // On the component path, no title is put here.
                    int titleResId = a.getResourceId(8, 0);
                    title = context.getResources().getString(titleResId);
                    values.put("title", title);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // This branch also runs when cn is null and the key is not a URI, so the intent
                // then depends on how newLaunchIntent treats a null component.
                intent = IntentUtils.newLaunchIntent(cn);
            }

            // When the key resolves to this particular contacts component, the action and data are
            // replaced according to the original key, so one app can serve as dialer, messages or
            // contacts. The title is still the key at this point, because only the URI path
            // changes it.
            if (cn != null && cn.getPackageName().equals("com.qihoo360.contacts")
                    && cn.getClassName()
                    .equals("com.qihoo360.contacts.ui.mainscreen.MainTabBase")) {
                if (title.equals("com.android.contacts|com.android.contacts.dialtactsactivity")) {
                    intent.setAction("android.intent.action.DIAL");
                } else if (title
                        .equals("com.android.mms|com.android.mms.ui.conversationlist")) {
                    intent.setAction("android.intent.action.MAIN");
                    intent.setData(Uri.parse("content://mms-sms/"));
                } else if (title
                        .equals("com.android.contacts|com.android.contacts.dialtactscontactsentryactivity")) {
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("content://com.android.contacts/contacts"));
                }
            }

            // Writes the row to container -101 with itemType 1 only when an intent was produced. A
            // failed URI parse leaves it null, and false is returned.
            added = intent != null && addIntentItem(intent, db, values);
        }

        return added;
    }


    /**
     * Always targets the same fixed analog clock provider component. addWidget still inserts the
     * row if binding throws.
     */
    private static boolean addClockWidget(SQLiteDatabase db, ContentValues values, Context context, AppWidgetHost host) {
        return addWidget(db, values, new ComponentName("com.android.alarmclock", "com.android.alarmclock.AnalogAppWidgetProvider"), -1, context, host);
    }


    /**
     * 添加以 action 启动的图标快捷方式
     */
    private static boolean addActionShortcut(SQLiteDatabase db,
                                             ContentValues values, TypedArray a, Context context) {
        boolean added = false;
        Resources r = context.getResources();
        final int iconResId = a.getResourceId(7, 0);
        final int titleResId = a.getResourceId(8, 0);
        // Index 9 is used as an action string; no URI parsing is done. The shortcut starts
        // whatever handles that action.
        Intent intent = new Intent(a.getString(9));

        if (iconResId == 0 || titleResId == 0) {
            Log.w("LauncherProviderHelper", "Shortcut is missing title or icon resource ID");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            values.put("intent", intent.toUri(0));
            values.put("title", r.getString(titleResId));
            // itemType 2015 marks an action-based shortcut. The icon, like in addIconShortcut, is
            // stored as a resource reference of this package.
            values.put("itemType", Integer.valueOf(2015));
            values.put("iconType", Integer.valueOf(0));
            values.put("iconPackage", context.getPackageName());
            values.put("iconResource", r.getResourceName(iconResId));
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            added = true;
        }
        return added;
    }

    /**
     * 在指定屏查找空位
     */
    private static int[] findVacantCellInScreen(SQLiteDatabase db, int screen, int spanX, int spanY) {
        // Uses the forward scan order (throwItemToScreen false).
        return findVacantCellOnScreen(db, screen, spanX, spanY, false);
    }

    /**
     * Runs only when the "resetflag" preferences mark an interrupted reset. It copies favorites
     * from launcher.db under BASE_DIR into db and returns the number of rows copied.
     */
    public static int resetDatabaseFromBackup(SQLiteDatabase db) {

        int count = 0;
        Context context = DataModelUtils.getContext();
        final SharedPreferences prefsResetFlag = context.getSharedPreferences("resetflag", 0);
        // The flag is cleared in the finally block below whatever the outcome, so a failed restore
        // is not retried on the next call.
        boolean booExpetion = prefsResetFlag.getBoolean("exception_prepare_reset_database_launcher", false);

        if (booExpetion) {
            try {
                String oldPath = DataModelUtils.BASE_DIR + "launcher.db";
                File oldDb = new File(oldPath);
                //如果数据库不存在
                if (!oldDb.exists()) {
                    // The file is checked first because openOrCreateDatabase would otherwise
                    // create an empty database at that path.
                    count = 0;
                } else {
                    // copyFavoritesTable closes this handle itself when it finishes.
                    SQLiteDatabase dbLauncherOld = SQLiteDatabase.openOrCreateDatabase(DataModelUtils.BASE_DIR + "launcher.db", null);
                    count = copyFavoritesTable(db, dbLauncherOld);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                prefsResetFlag.edit().putBoolean("exception_prepare_reset_database_launcher", false).commit();
            }
        }
        return count;
    }

    /**
     * 加载标准dock栏应用
     */
    public static void addDefaultApps(Context context, SQLiteDatabase mOpenHelper) {

        final Resources resources = context.getResources();

        // Populate favorites table with initial favorites
        ShortcutInfo info;

        int i = 0;
        // With a reduced dock, the first title is skipped, so three entries are written instead of
        // four.
        if (DeviceUtil.hasReducedDock()) {
            i = 1;
        } else {
            i = 0;
        }

        // Each title's text is handed to DockShortcuts.createShortcutInfo, which supplies the
        // intent, type and icon. The title column stores the localized string.
        int[] titles = new int[]{
                R.string.main_dock_drawer_myphone, R.string.dock_shortcut_dialer,
                R.string.switchitem_offscreen, R.string.dock_shortcut_browser
        };

        // x starts at 0 no matter which index k starts from. With a reduced dock, titles 1 to 3
        // land at columns 0 to 2.
        int x = 0;
        for (int k = i; k < titles.length; k++) {
            info = DockShortcuts.createShortcutInfo(context, context.getString(titles[k]));
            ContentValues values = new ContentValues();
            putCellAndSpan(values, x++, 0, 1, 1);
            values.put("screen", 1);
            values.put("container", Integer.valueOf(-101));
            values.put("title", resources.getString(titles[k]));
            values.put("intent", info.intent != null ? info.intent.toUri(0) : null);
            values.put("itemType", Integer.valueOf(info.itemType));
            values.put("iconType", Integer.valueOf(0));
            if (info.iconResource != null) {
                values.put("iconPackage", info.iconResource.packageName);
                values.put("iconResource", info.iconResource.resourceName);
            }
            mOpenHelper.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        }

        // The four rows from addDefaultFolders are written after the dock rows.
        addDefaultFolders(context, mOpenHelper);
    }

    /**
     * 添加应用管理文件夹
     */
    private static void addAppListFolder(Context context, SQLiteDatabase db, final int screen, final int cellX, final int cellY) {
        //加入应用管理文件夹
        ContentValues values = new ContentValues();
        // A desktop folder row with itemType 2. Its children are added only when the folder insert
        // succeeds (id is not -1).
        values.put("container", -100);
        values.put("screen", screen);
        putCellAndSpan(values, cellX, cellY, 1, 1);

        String folderTitle = context.getText(R.string.folder_app_manage).toString();

        values.put("title", folderTitle);
        values.put("itemType", 2);
        long folderId = db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

        //添加应用
        if (folderId != -1) {

            // Every system app shortcut becomes a child of this folder. Each child's screen column
            // is its position, counting up from 0 with no gaps.
            List<ShortcutInfo> infos = MyPhoneManager.getSystemAppShortcuts(context);

            ContentValues itemValues = new ContentValues();

            int index = 0;
            for (ShortcutInfo info : infos) {
                itemValues.clear();
                itemValues.put("container", folderId);
                // itemValues is cleared and reused for each child. info.intent must be non-null
                // because toUri is called on it.
                itemValues.put("screen", index);
                putCellAndSpan(itemValues, 1, 1, 1, 1);
                itemValues.put("title", info.title.toString());
                itemValues.put("itemType", 2012);

                itemValues.put("intent", info.intent.toUri(0));

                db.insert(LauncherProvider.TABLE_FAVORITES, null, itemValues);
                index++;
            }
        }

    }

    /**
     * 按 xml 中给定的图标包与图标资源添加到dock栏
     */
    private static boolean addThemeShortcut(Context context, SQLiteDatabase db, ContentValues values, TypedArray a) {
        // Returns true whenever the URI at index 9 parses; the result does not depend on the
        // insert.
        boolean n = true;
        Resources r = context.getResources();
        final int iconResId1 = a.getResourceId(7, 0);
        String iconPackage = a.getString(10);
        String iconResource = a.getString(11);
        final int titleResId = a.getResourceId(8, 0);
        Intent intent;
        String uri = null;
        try {
            uri = a.getString(9);
            // A malformed URI returns false before any column is written.
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            Log.w("LauncherProviderHelper", "Shortcut has malformed uri: " + uri);
            return false;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        values.put("intent", intent.toUri(0));
        values.put("title", r.getString(titleResId));

        // Forces container -101 whatever the caller put in values.
        values.put("container", Integer.valueOf(-101));

        // The type follows the parsed intent: the drawer action gives 2026, an intent without a
        // component gives 2015, and an explicit component gives 1.
        if ("com.nd.android.pandahome2.OPEN_DRAWER".equals(intent.getAction())) {//打开抽屉的图标
            values.put("itemType", Integer.valueOf(2026));
        } else if (intent.getComponent() == null) {
            values.put("itemType", Integer.valueOf(2015));//自定义图标
        } else {
            values.put("itemType", Integer.valueOf(1));//启动app
        }

        values.put("iconType", Integer.valueOf(0));
        values.put("iconPackage", iconPackage);
        values.put("iconResource", iconResource);

        // A nonzero icon at index 7 switches iconType to 1 and stores the drawable as bitmap
        // bytes. The icon package and resource names written above stay in the row.
        if (iconResId1 != 0) {
            values.put("iconType", Integer.valueOf(1));
            Bitmap icon = BitmapUtils.drawableToBitmap(r.getDrawable(iconResId1), context);
            if (icon != null) {
                values.put("icon", BitmapUtils.toBytes(icon));
            }
        }

        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
        return n;
    }

    /**
     * Each call goes through addHotseatIntentShortcut, so every row is a 1x1 itemType 2012 item on
     * row 0, storing its intent string unparsed.
     */
    public static void addDefaultFolders(Context context, SQLiteDatabase db) {

        int screen = 2;
        // All four entries go to container -101 on screen 2 at x 0 to 3, separate from the dock
        // entries written on screen 1, the page the dock opens on.
        addHotseatIntentShortcut(context, db, 0, context.getText(R.string.hotseat_theme_center).toString(), "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.shop.MyThemeCenterMain;end", screen);

        addHotseatIntentShortcut(context, db, 1, context.getText(R.string.hotseat_cleaner).toString(), "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;end", screen);

        addHotseatIntentShortcut(context, db, 2, context.getText(R.string.hotseat_app_manager).toString(), "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;end", screen);

        addHotseatIntentShortcut(context, db, 3, context.getText(R.string.menu_battery_saving_title).toString(), "#Intent;component=com.nd.android.ilauncher/com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;end", screen);
    }

    /**
     * A 1x1 desktop shortcut of itemType 2012 at (x, y) whose intent string names the theme shop
     * activity. addDefaultItems places it at column 0.
     */
    private static void addThemeShopShortcut(Context context, SQLiteDatabase db, int x, int y, int screen) {
        addIntentShortcut(context, db, x, y, context.getText(R.string.theme_shop_shortcut).toString(), "#Intent;component=com.nd.android.ilauncher/com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;end", screen);
    }

    /**
     * Goes through addResourceShortcut, so the stored title, intent and icon come from the
     * ShortcutInfo built for the app_store string; the title and intent text given here are not
     * stored.
     */
    private static void addAppStoreShortcut(Context context, SQLiteDatabase db, int x, int y, int screen) {
        addResourceShortcut(context,
                db,
                x,
                y,
                context.getText(R.string.app_store).toString(),
                "#Intent;launchFlags=0x10000000;component=com.nd.android.ilauncher/com.nd.hilauncherdev.appstore.AppStoreSwitchActivity;end",
                screen,
                R.string.app_store
        );
    }
}
