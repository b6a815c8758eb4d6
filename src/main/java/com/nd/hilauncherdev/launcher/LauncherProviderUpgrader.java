/*
 * Migrates the launcher database from versions below 5. onUpgrade calls upgradeFavorites, which
 * runs in one transaction. It first rewrites or deletes legacy favorites rows, then rebuilds
 * favorites with a new column layout, then remaps old intents and widget rows. Old widget layouts
 * come from a PANDAHOME_WIDGET table in a separate themes.db, read by loadWidgetRecords and
 * matched to favorites rows by appWidgetId. The Context kept from construction supplies the launch
 * intent, the localized titles and access to themes.db.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherProvider;
import com.nd.hilauncherdev.launcher.model.DatabaseUpgrader;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * LauncherProvider 版本升级
 */
public class LauncherProviderUpgrader implements DatabaseUpgrader {
    /**
     * Used for the package manager, string resources and opening themes.db during
     * upgradeFavorites.
     */
    private Context context;

    /**
     * Format string for a favorites-style table in which %1$s is the table name, so
     * String.format(CREATE_TABLE_SQL, "favorites") yields CREATE TABLE IF NOT EXISTS favorites
     * (...); its position columns are x, y, width and height, where the copy in upgradeFavorites
     * uses cellX, cellY, spanX and spanY.
     */
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS %1$s (" +
            "_id INTEGER PRIMARY KEY," +
            "title TEXT," +
            "intent TEXT," +
            "container INTEGER," +
            "screen INTEGER," +
            "x INTEGER," +
            "y INTEGER," +
            "width INTEGER," +
            "height INTEGER," +
            "itemType INTEGER," +
            "appWidgetId INTEGER NOT NULL DEFAULT -1," +
            "isShortcut INTEGER," +
            "iconType INTEGER," +
            "iconPackage TEXT," +
            "iconResource TEXT," +
            "icon BLOB," +
            "uri TEXT," +
            "displayMode INTEGER," +
            "defaultIcon BLOB" +
            ");";

    /**
     * Keeps the context for resource, package manager and themes.db access in upgradeFavorites.
     */
    public LauncherProviderUpgrader(Context context,
                                    LauncherDatabaseHelper dbHelper) {
        this.context = context;
    }

    /**
     * Reads every PANDAHOME_WIDGET row with widgetid > 0 from themes.db into ResourceInfo objects
     * (widgetid to appWidgetId, layout_str to iconResource, package to iconPackage), then drops
     * that table. On any exception it logs and returns the rows collected before the failure,
     * possibly none; the database is closed in finally either way.
     */
    private List loadWidgetRecords(Context context){
        List list = new ArrayList();
        SQLiteDatabase db = null;
        try{
            db = context.openOrCreateDatabase("themes.db", Context.MODE_PRIVATE, null);
            final String sql = new StringBuilder("select * from PANDAHOME_WIDGET where widgetid > 0").toString();
            Cursor cursor = db.rawQuery(sql, null);
            int widgetIdColumn = cursor.getColumnIndex("widgetid");
            int layoutColumn = cursor.getColumnIndex("layout_str");
            int packageColumn = cursor.getColumnIndex("package");
            // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
            // returned.
            boolean result = cursor.moveToFirst();
            while(result){
                ResourceInfo widgetInfo = new ResourceInfo();
                widgetInfo.appWidgetId = cursor.getInt(widgetIdColumn);
                widgetInfo.iconResource = cursor.getString(layoutColumn);
                widgetInfo.iconPackage = cursor.getString(packageColumn);
                list.add(widgetInfo);
                result = cursor.moveToNext();
            }
            cursor.close();
            // The table is dropped only after all rows are read, so the records are consumed once;
            // this runs on themes.db, outside the transaction on the launcher database, so the
            // drop stays even if upgradeFavorites later rolls back.
            db.execSQL("drop table IF EXISTS PANDAHOME_WIDGET");
        }catch (Exception e){
            e.printStackTrace();
            Log.e("LauncherProviderUpgrader", e.getMessage());
        }finally {
            if(db != null){
                db.close();
            }
        }
        return list;
    }

    /**
     * 将旧版本的 favorites 表升级为新表结构，并修正旧的图标、入口和挂件记录
     *
     * @param db
     */
    private void upgradeFavorites(SQLiteDatabase db) {
        // Steps 1 to 3 must run before the copy into favorites_temp. They match on packageName and
        // className, and the copy does not carry those columns. Any SQLException is logged and
        // the statements run here are rolled back, with the version, so a later open tries again.
        db.beginTransaction();
        try {
            // 保留安装源信息
            String createSQL = String.format(BaseLauncherProvider.CREATE_TABLE_FORMAT, "favorites_temp", ",installTime INTEGER");
            db.execSQL(createSQL);

            // 1.桌面自身的启动入口
            db.execSQL("update favorites set intent = '"
                    + context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName())
                    .toUri(0)
                    + "' where packageName = 'com.nd.android.ilauncher' and className = 'com.nd.android.ilauncher.launcher.Launcher'");

            // 2.主题管理
            db.execSQL("update favorites set itemType= 2012, title = ?, intent = '#Intent;component=com.nd.android.ilauncher/com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;end' where packageName = 'com.nd.android.ilauncher' and className = 'com.nd.android.ilauncher.theme.ThemeManagerTabActivity'",
                    new Object[]{context.getString(R.string.launcher_theme_manage_title_tip)});

            // 3.从工作区删掉4个系统应用图标
            String[] components = new String[]{
                    "com.android.browser|com.android.browser.browseractivity",
                    "com.android.contacts|com.android.contacts.dialtactsactivity",
                    "com.android.mms|com.android.mms.ui.conversationlist",
                    "com.android.contacts|com.android.contacts.dialtactscontactsentryactivity"};
            String[] component;
            String packageName;
            String className;

            // Each entry has the form "package|class"; parseComponent's result supplies [0] as
            // package and [1] as class, and any entry it returns null for is skipped.
            for (String component2 : components) {
                component = ThemeIconResolver.getInstance()
                        .parseComponent(component2);
                if (component != null) {
                    packageName = component[0];
                    className = component[1];
                    // Only itemType 0 rows are deleted; rows of other item types that name the
                    // same component stay.
                    String query = "delete from favorites where"
                            + " itemType = 0"
                            + " and packageName ='" + packageName + "'"
                            + " and className = '" + className + "'";
                    db.execSQL(query);
                }
            }
            // Runs after the deletions, so folders left without children by step 3 are removed
            // too.
            deleteEmptyFolders(db);

            // 复制到新表，updateTime 存为 installTime
            String upSql = "insert into favorites_temp(_id,title,intent,container,screen,cellX,cellY,spanX,spanY,itemType,appWidgetId,isShortcut,iconType,iconPackage,iconResource,icon,uri,displayMode,defaultIcon,installTime) select _id,title,intent,container,screen,cellX,cellY,spanX,spanY,itemType,appWidgetId,isShortcut,iconType,iconPackage,iconResource,icon,uri,displayMode,null,updateTime from favorites";
            db.execSQL(upSql);
            // The old table is dropped before the rename so favorites_temp can take its name;
            // every statement after this works on the rebuilt table.
            db.execSQL("drop table IF EXISTS favorites");
            db.execSQL("alter table favorites_temp rename to favorites");

            // 4.容器为-101的项目改为第1屏
            db.execSQL("update favorites set screen = 1 where container = -101");

            // 5.拨号
            String thisPkgIntentPrefix = "#Intent;action=android.intent.action.DIAL;launchFlags=0x10000000;component=com.nd.android.ilauncher/.activity.dialog.AppResolverSelectActivity;B.is_always_select=false;end";
            String rightPkgIntentPrefix = "#Intent;action=android.intent.action.DIAL;launchFlags=0x10000000;component=com.nd.android.ilauncher/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";

            // Matches the whole stored intent string exactly, so a row whose intent differs by any
            // character keeps it; matched rows also get icon set to null.
            String query = "update favorites set icon = null, intent = '"
                    + rightPkgIntentPrefix + "' where intent = '"
                    + thisPkgIntentPrefix + "'";
            db.execSQL(query);

            // 通讯录
            thisPkgIntentPrefix = "content://com.android.contacts/contacts#Intent;action=android.intent.action.VIEW;launchFlags=0x10000000;component=com.nd.android.ilauncher/.activity.dialog.AppResolverSelectActivity;B.is_always_select=false;end";
            rightPkgIntentPrefix = "content://com.android.contacts/contacts#Intent;action=android.intent.action.VIEW;launchFlags=0x10000000;component=com.nd.android.ilauncher/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";
            query = "update favorites set icon = null, intent = '"
                    + rightPkgIntentPrefix + "' where intent = '"
                    + thisPkgIntentPrefix + "'";
            db.execSQL(query);

            // 短信
            thisPkgIntentPrefix = "content://mms-sms/#Intent;action=android.intent.action.MAIN;launchFlags=0x10000000;component=com.nd.android.ilauncher/.activity.dialog.AppResolverSelectActivity;B.is_always_select=false;end";
            rightPkgIntentPrefix = "content://mms-sms/#Intent;action=android.intent.action.MAIN;launchFlags=0x10000000;component=com.nd.android.ilauncher/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";
            query = "update favorites set icon = null, intent = '"
                    + rightPkgIntentPrefix + "' where intent = '"
                    + thisPkgIntentPrefix + "'";
            db.execSQL(query);

            // 上网
            thisPkgIntentPrefix = "http://www.google.com#Intent;action=android.intent.action" +
                    ".VIEW;launchFlags=0x10000000;component=com.nd.android" +
                    ".ilauncher/.activity.dialog.AppResolverSelectActivity;B.is_always_select=false;end";
            rightPkgIntentPrefix = "http://www.google.com#Intent;action=android.intent.action.VIEW;launchFlags=0x10000000;component=com.nd.android.ilauncher/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";

            query = "update favorites set title = ?"
                    + ",icon = null, intent = '" + rightPkgIntentPrefix
                    + "' where intent = '" + thisPkgIntentPrefix + "'";

            db.execSQL(query, new Object[]{context.getString(R.string.system_app_broweser_title)});

            // 挂件升级处理
            query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                    .append(10000)
                    .append(",iconPackage='com.nd.android.ilauncher',iconResource='weather_widget_panda_4x2' where itemType in (2999,3000) and appWidgetId = -1001")
                    .toString();
            db.execSQL(query);

            query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                    .append(2024)
                    .append(",iconPackage='com.nd.android.ilauncher',iconResource='widget_memory_clean_1x1' where itemType = 2999 and appWidgetId = -1002")
                    .toString();
            db.execSQL(query);

            query = new StringBuilder("update favorites set title = ?")
                    .append(",appWidgetId = -1,itemType = ")
                    .append(2015)
                    .append(",iconPackage='com.nd.android.ilauncher',iconResource='com.nd.android.ilauncher:drawable/main_dock_offscreen', intent = '#Intent;action=com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN;end' where itemType = 2999 and appWidgetId = -1003")
                    .toString();
            // The -1003 case also gets a bound localized title and a fixed action intent.
            db.execSQL(query, new Object[]{context.getString(R.string.dock_offscreen_title)});

            query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                    .append(1007)
                    .append(",iconPackage='com.nd.android.ilauncher',iconResource='widget_switch_view' where itemType = 2999 and appWidgetId = -1004")
                    .toString();
            db.execSQL(query);

            // 根据旧挂件记录的layout选择对应的挂件
            List list = loadWidgetRecords(context);
            Log.d("test", "widget size -> " + list.size());
            // system_switch_4x1, panda_memory_clean_widget_1x1, one_key_off_screen_1x1 and
            // clockweather_widget_4x2 map to the same targets as -1004, -1002, -1003 and -1001,
            // while clockweather_widget_4x1 maps to weather_widget_panda_4x1. For example, a
            // record with layout system_switch_4x1 and id 35 turns the itemType 2999 row with
            // appWidgetId 35 into itemType 1007 with widget_switch_view. Records with other
            // layouts change nothing.
            for(Object o : list){
                ResourceInfo widgetInfo = (ResourceInfo)o;
                if("system_switch_4x1".equals(widgetInfo.iconResource)){
                    query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                            .append(1007)
                            .append(",iconPackage='com.nd.android.ilauncher',iconResource='widget_switch_view' where itemType = 2999 and appWidgetId = ")
                            .append(widgetInfo.appWidgetId)
                            .toString();
                    db.execSQL(query);
                }else if("panda_memory_clean_widget_1x1".equals(widgetInfo.iconResource)){
                    query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                            .append(2024)
                            .append(",iconPackage='com.nd.android.ilauncher',iconResource='widget_memory_clean_1x1' where itemType = 2999 and appWidgetId = ")
                            .append(widgetInfo.appWidgetId)
                            .toString();
                    db.execSQL(query);
                }else if("one_key_off_screen_1x1".equals(widgetInfo.iconResource)){
                    query = new StringBuilder("update favorites set title = ?")
                            .append(",appWidgetId = -1,itemType = ")
                            .append(2015)
                            .append(",iconPackage='com.nd.android.ilauncher',iconResource='com.nd.android.ilauncher:drawable/main_dock_offscreen', intent = '#Intent;action=com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN;end' where itemType = 2999 and appWidgetId = ")
                            .append(widgetInfo.appWidgetId)
                            .toString();
                    db.execSQL(query, new Object[]{context.getString(R.string.dock_offscreen_title)});
                }else if("clockweather_widget_4x1".equals(widgetInfo.iconResource)){
                    query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                            .append(10000)
                            .append(",iconPackage='com.nd.android.ilauncher',iconResource='weather_widget_panda_4x1' where itemType = 2999 and appWidgetId = ")
                            .append(widgetInfo.appWidgetId)
                            .toString();
                    db.execSQL(query);
                }else if("clockweather_widget_4x2".equals(widgetInfo.iconResource)){
                    query = new StringBuilder("update favorites set appWidgetId = -1,itemType = ")
                            .append(10000)
                            .append(",iconPackage='com.nd.android.ilauncher',iconResource='weather_widget_panda_4x2' where itemType = 2999 and appWidgetId = ")
                            .append(widgetInfo.appWidgetId)
                            .toString();
                    db.execSQL(query);
                }
            }

            // Marked successful only after every statement has run, so endTransaction commits all
            // of them or none.
            db.setTransactionSuccessful();
            Log.d("test", "Launcher provider upgrade successfule");

        } catch (SQLException ex) {
            ex.printStackTrace();
            Log.d("test", "Launcher provider upgrade failed:" + ex.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes folder rows (itemType 2) whose _id no row uses as a positive container. For example,
     * folder 7 with no row having container 7 is deleted, while folder 8 holding one shortcut with
     * container 8 stays. Its own catch means a failure here is only logged and upgradeFavorites
     * carries on with the rest of the transaction.
     */
    private void deleteEmptyFolders(SQLiteDatabase db){
        try{
            String where = "_id in (select _id from (SELECT _id FROM favorites where itemType = 2) a where a._id not in (select distinct b.container from favorites b where b.container > 0))";
            int count = db.delete("favorites", where, null);
            Log.d("test", "删除空文件夹个数->" + count);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("test", "删除空文件夹失败->" + e.getMessage());
        }
    }

    /**
     * Only versions below 5 are migrated: oldVersion 4 runs upgradeFavorites, while 5 or above
     * leaves the database untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 5) {
            upgradeFavorites(db);
        }
    }

}
