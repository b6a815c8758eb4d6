/*
 * Wraps SQLiteOpenHelper so that subclasses only supply createTables and upgradeTables, which the
 * open helper calls when the file is first created and when its version changes. Every helper
 * method goes through getWritableDatabase, so the first such call opens, and if needed creates or
 * upgrades, the file. deleteRows and isTableExist add package-row deletion and a schema lookup on
 * top.
 */
package com.nd.hilauncherdev.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one database file; subclasses create and upgrade its tables. Callers close it when done.
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

    public BaseDbHelper(Context context, String name, int version) {
        // A null CursorFactory makes SQLite use its default cursors.
        super(context, name, null, version);
    }

    public abstract void createTables(SQLiteDatabase db);

    public abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTables(db, oldVersion, newVersion);
    }

    public Cursor query(String sql) {
        // The returned cursor is open, and the caller must close it.
        return getWritableDatabase().rawQuery(sql, null);
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public long insert(String table, ContentValues values) {
        // With a null nullColumnHack, an empty ContentValues makes the insert fail;
        // SQLiteDatabase.insert returns -1 on error.
        return insert(table, null, values);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    /**
     * Deletes the AppTable rows of the given packages; with inTransaction all of them go in one
     * transaction.
     */
    public void deleteRows(String[] packageNames, boolean inTransaction) {
        // A null array does nothing, and an empty array runs no deletes.
        if (packageNames == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (inTransaction) {
            db.beginTransaction();
        }
        try {
            for (String packageName : packageNames) {
                db.delete("AppTable", "pck = ?", new String[]{packageName});
            }
            // Without setTransactionSuccessful before endTransaction, every delete in the loop is
            // rolled back; if a delete throws, the finally still ends the transaction, which then
            // rolls back.
            if (inTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            if (inTransaction) {
                db.endTransaction();
            }
        }
    }

    public boolean isTableExist(String tableName) {
        // The table name is bound as an argument, so it is matched exactly against sqlite_master
        // rows of type table.
        Cursor cursor = getWritableDatabase().rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            // count(*) always yields one row, so a value above 0 means the table exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

}
