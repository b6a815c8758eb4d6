package com.nd.hilauncherdev.category;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * Read access to apps_data.db, the package to category table (app_items(package, category)) that
 * DefaultWorkspaceLoader copies from the assets into the app's databases folder.
 */
public class AppDatabase {
    public static final String NAME = "apps_data.db";

    private final SQLiteDatabase db;

    public AppDatabase(Context context) {
        File file = new File(Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/", NAME);
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public void close() {
        db.close();
    }
}
