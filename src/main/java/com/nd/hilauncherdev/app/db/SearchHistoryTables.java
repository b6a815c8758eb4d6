/*
 * Implements DbUpgrader, the interface AppDbHelper hands schema work to, for the search, web
 * navigation and recommended app tables. A fresh database gets all five tables at version 4
 * through onCreate, while older files are brought forward through onUpgrade. Both paths repeat the
 * same CREATE statements with IF NOT EXISTS, so a table may be reached by either without error.
 * The onUpgrade branches are cumulative: a version 1 file runs all three steps, and a version 3
 * file runs only the RecommendApp step.
 */
package com.nd.hilauncherdev.app.db;

import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.support.DbUpgrader;

public class SearchHistoryTables implements DbUpgrader {

    @Override
    public void onCreate(SQLiteDatabase db) {
        // type and time are NOT NULL, so every insert must supply both; data1 to data4 are general
        // text slots, and data1 is rewritten by the version 3 step.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'SearchHistory' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", 'title' varchar(100)"
                + ", 'value' varchar(100)"
                + ", 'intent' varchar(100)"
                + ", 'type' varchar(100) NOT NULL"
                + ", 'time' varchar(100) NOT NULL"
                + ", 'identifier' varchar(100)"
                + ", 'data1' varchar(100)"
                + ", 'data2' varchar(100)"
                + ", 'data3' varchar(100)"
                + ", 'data4' varchar(100)"
                + " ) ");

        db.execSQL("CREATE TABLE IF NOT EXISTS 'NavWebBrowseHistory' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", 'siteName' varchar(100)"
                + ", 'siteURL' varchar(255)"
                + ", 'visitTime' INTEGER"
                + ", 'visitCount' INTEGER default 1"
                + ") ");

        db.execSQL("CREATE TABLE IF NOT EXISTS 'NavFavoriteSite' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", 'siteName' varchar(100)"
                + ", 'siteURL' varchar(255)"
                + ", 'createTime' INTEGER"
                + ") ");
        db.execSQL("CREATE TABLE IF NOT EXISTS 'WebSearchEntryHistory' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", 'entryName' varchar(100)"
                + ", 'searchTime' INTEGER"
                + ")");

        // from_who, type and is_last_added default to 0, and the icon has both a path column and a
        // BLOB column.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'RecommendApp' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", 'package_name' TEXT NOT NULL"
                + ", 'title' TEXT"
                + ", 'main_activity' TEXT"
                + ", 'description' TEXT"
                + ", 'download_url' TEXT"
                + ", 'from_who' INTEGER NOT NULL  DEFAULT (0)"
                + ", 'icon_path' TEXT"
                + ", 'icon_data' BLOB"
                + ", 'type' INTEGER NOT NULL  DEFAULT (0)"
                + ", 'apk_size' TEXT"
                + ", 'is_last_added' INTEGER NOT NULL  DEFAULT (0)"
                + ", 'theme_id' TEXT"
                + ", 'addition_info' TEXT) ");
    }

    @Override
    public int getVersion() {

        // Used as the app.db version; a new step needs both an onCreate statement and an
        // oldVersion branch in onUpgrade so that new and upgraded files end with the same tables.
        return 4;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files older than version 2 receive the three web navigation tables, with the same
        // definitions as in onCreate.
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS 'NavWebBrowseHistory' ("
                    + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", 'siteName' varchar(100)"
                    + ", 'siteURL' varchar(255)"
                    + ", 'visitTime' INTEGER"
                    + ", 'visitCount' INTEGER default 1"
                    + ") ");

            db.execSQL("CREATE TABLE IF NOT EXISTS 'NavFavoriteSite' ("
                    + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", 'siteName' varchar(100)"
                    + ", 'siteURL' varchar(255)"
                    + ", 'createTime' INTEGER"
                    + ") ");
            db.execSQL("CREATE TABLE IF NOT EXISTS 'WebSearchEntryHistory' ("
                    + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", 'entryName' varchar(100)"
                    + ", 'searchTime' INTEGER"
                    + ")");
        }

        if (oldVersion < 3) {
            // Every existing SearchHistory row has data1 overwritten with zero_scr_local, whatever
            // it held; rows added afterwards are not touched.
            db .execSQL("update SearchHistory set "
                    + "data1='zero_scr_local' ");
        }

        if (oldVersion < 4) {
            // Same definition as in onCreate; keep the two in step when changing columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'RecommendApp' ("
                    + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", 'package_name' TEXT NOT NULL"
                    + ", 'title' TEXT"
                    + ", 'main_activity' TEXT"
                    + ", 'description' TEXT"
                    + ", 'download_url' TEXT"
                    + ", 'from_who' INTEGER NOT NULL  DEFAULT (0)"
                    + ", 'icon_path' TEXT"
                    + ", 'icon_data' BLOB"
                    + ", 'type' INTEGER NOT NULL  DEFAULT (0)"
                    + ", 'apk_size' TEXT"
                    + ", 'is_last_added' INTEGER NOT NULL  DEFAULT (0)"
                    + ", 'theme_id' TEXT"
                    + ", 'addition_info' TEXT) ");
        }
    }

}
