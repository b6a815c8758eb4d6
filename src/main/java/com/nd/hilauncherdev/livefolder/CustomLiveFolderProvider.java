/*
 * Serves both live folders by building an in-memory cursor on each query, picking the folder by
 * the URI's last path segment; any other segment gives an empty cursor. Recent installs are copied
 * from the launcher's item table, while often used apps are read from the app database and turned
 * into launch intents, so both folders give the same three columns. Insert, delete and update
 * always throw.
 */
package com.nd.hilauncherdev.livefolder;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.launcher.LiveFolderUris;

/**
 * The live folders of recently installed apps (latest_install_app: the apps on the home screen,
 * newest install first) and of often used apps (often_used_app: the drawer's apps by their use
 * count). Each row holds _id, name and intent; the folders are read only.
 */
public class CustomLiveFolderProvider extends ContentProvider {
    public static final String AUTHORITY = "com.nd.android.ilauncher.livefolder.CustomLiveFolderProvider";
    private static final String[] COLUMNS = new String[]{"_id", "name", "intent"};
    /**
     * Caps each folder at 12 rows, applied as a SQL limit in both queries.
     */
    private static final int MAX_ITEMS = 12;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor result = new MatrixCursor(COLUMNS);
        String folder = uri.getLastPathSegment();
        if ("latest_install_app".equals(folder)) {
            // The limit is appended to the sort order, so the resolver sees "installTime desc
            // limit 12"; the projection order is what getLong(0), getString(1) and getString(2)
            // below rely on.
            Cursor c = getContext().getContentResolver().query(LiveFolderUris.getContentUri(),
                    new String[]{"_id", "title", "intent"}, "itemType=?", new String[]{"0"},
                    "installTime desc limit " + MAX_ITEMS);
            // A null cursor from the resolver leaves this folder empty instead of failing.
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        result.addRow(new Object[]{c.getLong(0), c.getString(1), c.getString(2)});
                    }
                } finally {
                    c.close();
                }
            }
        } else if ("often_used_app".equals(folder)) {
            // A new helper for each query, closed in the outer finally even when the query throws.
            AppDbHelper helper = new AppDbHelper(getContext());
            try {
                // Only apps used at least once, most used first; the limit goes in as a string,
                // "12".
                Cursor c = helper.getReadableDatabase().query("AppTable", new String[]{"_id", "tit", "pck", "cls"},
                        "used > 0", null, null, null, "used desc", String.valueOf(MAX_ITEMS));
                try {
                    while (c.moveToNext()) {
                        // Rebuilds a launcher intent from the stored package (column 2) and class
                        // (column 3) and stores it as a URI string, matching the text intent
                        // column of the other folder.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setComponent(new ComponentName(c.getString(2), c.getString(3)));
                        result.addRow(new Object[]{c.getLong(0), c.getString(1), intent.toUri(0)});
                    }
                } finally {
                    c.close();
                }
            } finally {
                helper.close();
            }
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // For example, a URI ending in often_used_app gives
        // vnd.android.cursor.dir/vnd.nd.livefolder.often_used_app.
        return "vnd.android.cursor.dir/vnd.nd.livefolder." + uri.getLastPathSegment();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Live folders are read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Live folders are read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Live folders are read only");
    }
}
