package com.nd.hilauncherdev.theme.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.core.db.BaseDbHelper;

/**
 * The installed themes database (themes.db): the Theme table, one row per theme, and KeyConfig,
 * the theme's text values keyed by appid.
 */
public class ThemeDbHelper extends BaseDbHelper {
    public static final String DATABASE_NAME = "themes.db";
    public static final int DATABASE_VERSION = 1;

    public ThemeDbHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The file may predate these tables (it also held the old widget table).
        createTables(db);
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Theme (ID TEXT PRIMARY KEY, ID_FLAG TEXT, NAME TEXT, EN_NAME TEXT,"
                + " \"DESC\" TEXT, EN_DESC TEXT, Version TEXT, versioncode TEXT, type TEXT, install_time INTEGER,"
                + " PATH TEXT, scene_id TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS KeyConfig (themeid TEXT, appid TEXT, Text TEXT)");
    }

    @Override
    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    public Cursor query(String sql, String[] args) {
        return getWritableDatabase().rawQuery(sql, args);
    }
}
