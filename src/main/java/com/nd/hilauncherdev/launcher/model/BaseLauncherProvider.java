/*
 * Implements the content provider over the launcher's SQLite favorites table. Each operation takes
 * its table from the uri's first path segment. When a second segment is present, where limits the
 * statement to that row id. Writes notify observers of the uri unless its notify parameter is
 * "false", and update and delete notify only when a row changed. A subclass must set dbHelper
 * before any call, because each operation opens its writable database.
 */
package com.nd.hilauncherdev.launcher.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Serves the launcher's favorites table. content://AUTHORITY/table addresses the whole table and
 * content://AUTHORITY/table/id one row; notify=false in the query keeps observers from hearing of
 * the change.
 */
public abstract class BaseLauncherProvider extends ContentProvider {
    public static final String DATABASE_NAME = "launcher.db";
    public static final String TABLE_FAVORITES = "favorites";

    /**
     * The favorites table's definition: the table name and any extra columns are its arguments.
     */
    public static final String CREATE_TABLE_FORMAT = "CREATE TABLE IF NOT EXISTS %1$s ("
            + "_id INTEGER PRIMARY KEY,"
            + "title TEXT,"
            + "intent TEXT,"
            + "container INTEGER,"
            + "screen INTEGER,"
            + "cellX INTEGER,"
            + "cellY INTEGER,"
            + "spanX INTEGER,"
            + "spanY INTEGER,"
            + "itemType INTEGER,"
            + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
            + "isShortcut INTEGER,"
            + "iconType INTEGER,"
            + "iconPackage TEXT,"
            + "iconResource TEXT,"
            + "icon BLOB,"
            + "uri TEXT,"
            + "displayMode INTEGER,"
            + "defaultIcon BLOB"
            + "%2$s);";
    public static String tableSqlFormat = CREATE_TABLE_FORMAT;

    public static String databaseName = DATABASE_NAME;
    public static String tableName = TABLE_FAVORITES;
    public static String favoritesTableName = TABLE_FAVORITES;

    protected DatabaseHelperBase dbHelper;

    public static Uri getContentUri() {
        return BaseLauncherSettings.getContentUri();
    }

    /**
     * The first path segment is the table name, so a uri with no path throws here.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        // Any value other than "false", including a missing parameter, sends the notice.
        if (!"false".equals(uri.getQueryParameter(BaseLauncherSettings.PARAMETER_NOTIFY))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" + table(uri)
                : "vnd.android.cursor.item/" + table(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table(uri));
        Cursor c = qb.query(dbHelper.getWritableDatabase(), projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        // Registering the requested uri lets the cursor's observers hear of later changes notified
        // for it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, and the null result tells callers such as
        // addItemToDatabase to leave the item's id as it was.
        if (id <= 0) {
            return null;
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        notifyChange(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // The batch runs in one transaction. A row that fails to insert is only left out of the
        // count, the other rows still commit, and observers are told once, even when none was
        // added.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table(uri), null, v) > 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        // No notice is sent when nothing matched, for example an id that was already deleted.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
