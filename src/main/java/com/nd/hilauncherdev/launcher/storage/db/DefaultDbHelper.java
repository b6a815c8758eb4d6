package com.nd.hilauncherdev.launcher.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.core.db.BaseDbHelper;
import com.nd.hilauncherdev.kitset.storage.Version2Upgrader;
import com.nd.hilauncherdev.widget.systemtoggler.db.ToggleDbSchema;

/**
 * The launcher's own settings database (data.db, the config database): the Config table, the
 * system toggle table (filled with the known switches when it is made or upgraded) and the other
 * tables of Version2Upgrader, which also moves a version 1 database's IHome_Config over.
 */
public class DefaultDbHelper extends BaseDbHelper {
    public static final String DATABASE_NAME = "data.db";
    public static final int DATABASE_VERSION = 2;

    public DefaultDbHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Config ('ID' varchar(10) PRIMARY KEY NOT NULL, 'value' varchar(10))");
        db.execSQL("CREATE TABLE IF NOT EXISTS 'app_default_launcher' ('app_intent' varchar(128), 'app_pkg' varchar(64), 'app_cls' varchar(64))");
        new Version2Upgrader().onCreate(db);
    }

    @Override
    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        new Version2Upgrader().onUpgrade(db, oldVersion, newVersion);
        db.execSQL(ToggleDbSchema.CREATE_TABLE_SQL);
        ToggleDbSchema.createTable(db);
    }

    /**
     * Runs the statements in order; with inTransaction they all go in one transaction.
     */
    public void execBatch(String[] sqls, boolean inTransaction) {
        SQLiteDatabase db = getWritableDatabase();
        if (inTransaction) {
            db.beginTransaction();
        }
        try {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
            if (inTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (inTransaction) {
                db.endTransaction();
            }
        }
    }
}
