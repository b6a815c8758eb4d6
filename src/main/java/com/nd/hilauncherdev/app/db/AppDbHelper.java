/*
 * Opens app.db, creating THEME_APP_ADAPTATION and AppTable itself and handing further tables and
 * every upgrade to the DbUpgrader that DbUpgraderRegistry returns. The database version is that
 * upgrader's getVersion, or 1 when none is registered. The upgrader therefore has to be registered
 * before the helper is constructed for its version and tables to take effect.
 */
package com.nd.hilauncherdev.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.core.db.BaseDbHelper;
import com.nd.hilauncherdev.launcher.support.DbUpgrader;
import com.nd.hilauncherdev.launcher.support.DbUpgraderRegistry;

/**
 * app.db 数据库帮助器
 *
 */
public class AppDbHelper extends BaseDbHelper {

    public AppDbHelper(Context context) {
        super(context, "app.db", getSchemaHelper() != null ? getSchemaHelper().getVersion() : 1);
    }

    public static DbUpgrader getSchemaHelper() {
        return DbUpgraderRegistry.getInstance().getUpgradeListener();
    }

    @Override
    public void createTables(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE IF NOT EXISTS 'THEME_APP_ADAPTATION' ('app_key' varchar(256) PRIMARY KEY  NOT NULL ,'app_package_name' varchar(128), 'app_class_name' varchar(128))");

        db.execSQL("CREATE TABLE IF NOT EXISTS 'AppTable' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'pck' varchar(100) NOT NULL, 'cls' varchar(100) NOT NULL, 'tit' varchar(100) NOT NULL, 'scr' INTEGER default 0, 'pos' INTEGER, 'con' INTEGER default 0, 'type' INTEGER default 0, 'time' INTEGER, 'used' INTEGER default 0, 'cellx' INTEGER default 0, 'celly' INTEGER default 0, 'pinyin' varchar(100), 'issys' INTEGER default 0, 'ishidden' INTEGER default 0)");

        // The registry is read again here, so extra tables are created only if an upgrader is
        // registered at that moment.
        if (getSchemaHelper() != null) {
            getSchemaHelper().onCreate(db);
        }

    }

    @Override
    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a registered upgrader a version change leaves the schema as it is.
        if (getSchemaHelper() != null) {
            getSchemaHelper().onUpgrade(db, oldVersion, newVersion);
        }
    }

}
