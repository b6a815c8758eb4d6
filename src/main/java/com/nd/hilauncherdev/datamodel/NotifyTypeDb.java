/*
 * Opens notify_type.db at version 1 with a single table keyed by package name. onUpgrade does
 * nothing, and deletePackage removes one package's row.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * How each app's notifications are handled (app notify management): one row per package.
 */
public class NotifyTypeDb extends SQLiteOpenHelper {

    public NotifyTypeDb(Context context) {
        super(context, "notify_type.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pkg is the primary key, so each package has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS notify_type (pkg TEXT PRIMARY KEY, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Forgets the package's notification setting. */
    public void deletePackage(String packageName) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete("notify_type", "pkg = ?", new String[] { packageName });
        } finally {
            // The database is closed after each delete, so the next getWritableDatabase call opens
            // it again.
            db.close();
        }
    }
}
