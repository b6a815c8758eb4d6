package com.nd.hilauncherdev.launcher.model;

import android.database.sqlite.SQLiteDatabase;

/**
 * Brings an older launcher database up to the current version.
 */
public interface DatabaseUpgrader {
    void onUpgrade(SQLiteDatabase db, int oldVersion);
}
