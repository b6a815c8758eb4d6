package com.nd.hilauncherdev.myphone.swapwallpaper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper swap cache's list (swap_wallpaper.db, table Wallpaper).
 */
public class WallpaperDatabase extends SQLiteOpenHelper {

    private WallpaperDatabase(Context context) {
        super(context, "swap_wallpaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Wallpaper (id INTEGER PRIMARY KEY, isUsed INTEGER DEFAULT 0,"
                + " typeId TEXT, url TEXT, description TEXT, source TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows the query selects, as wallpapers. */
    public static List query(Context context, String sql, String[] args) {
        List list = new ArrayList();
        SQLiteDatabase db = new WallpaperDatabase(context).getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery(sql, args);
            while (c.moveToNext()) {
                WallpaperInfo info = new WallpaperInfo();
                info.id = c.getInt(c.getColumnIndexOrThrow("id"));
                info.isUsed = c.getInt(c.getColumnIndexOrThrow("isUsed"));
                info.typeId = c.getString(c.getColumnIndexOrThrow("typeId"));
                info.url = c.getString(c.getColumnIndexOrThrow("url"));
                info.description = c.getString(c.getColumnIndexOrThrow("description"));
                list.add(info);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return list;
    }

    public static void execute(Context context, String sql, Object... args) {
        SQLiteDatabase db = new WallpaperDatabase(context).getWritableDatabase();
        try {
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }

    /** Adds the wallpapers, unused, with their source; rows already there stay. */
    public static void save(Context context, List wallpapers, String source) {
        SQLiteDatabase db = new WallpaperDatabase(context).getWritableDatabase();
        try {
            for (Object o : wallpapers) {
                WallpaperInfo info = (WallpaperInfo) o;
                ContentValues v = new ContentValues();
                v.put("id", info.id);
                v.put("isUsed", 0);
                v.put("typeId", info.typeId);
                v.put("url", info.url);
                v.put("description", info.description == null ? null : info.description.toString());
                v.put("source", source);
                db.insertWithOnConflict("Wallpaper", null, v, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } finally {
            db.close();
        }
    }
}
