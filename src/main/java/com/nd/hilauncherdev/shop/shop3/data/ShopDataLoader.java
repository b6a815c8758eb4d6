package com.nd.hilauncherdev.shop.shop3.data;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.DataPaths;

import com.nd.hilauncherdev.theme.db.ThemeDbHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Prepares the local data of the theme shop: the theme directory that downloaded and default
 * themes are kept in.
 */
public class ShopDataLoader {

    private static ShopDataLoader instance;

    private final Context context;

    private ShopDataLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ShopDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ShopDataLoader(context);
        }
        return instance;
    }

    /**
     * Creates the theme directory if it is missing; false if it cannot be made.
     */
    public boolean load() {
        File dir = new File(DataPaths.THEME_DIR);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The installed themes of a type (type 3: got from the shop), newest first. */
    public ArrayList<ThemeItem> queryThemes(long type) {
        ArrayList<ThemeItem> list = new ArrayList<ThemeItem>();
        ThemeDbHelper db = new ThemeDbHelper(context);
        Cursor c = db.query("SELECT ID, NAME, PATH FROM Theme WHERE type = ? ORDER BY install_time DESC",
                new String[] { String.valueOf(type) });
        while (c != null && c.moveToNext()) {
            ThemeItem item = new ThemeItem();
            item.id = c.getString(0);
            item.name = c.getString(1);
            item.path = c.getString(2);
            list.add(item);
        }
        if (c != null) {
            c.close();
        }
        db.close();
        return list;
    }

    /** Takes a theme out of the theme database and deletes its folder. */
    public void deleteTheme(ThemeItem item) {
        ThemeDbHelper db = new ThemeDbHelper(context);
        db.getWritableDatabase().delete("Theme", "ID = ?", new String[] { item.id });
        db.getWritableDatabase().delete("KeyConfig", "themeid = ?", new String[] { item.id });
        db.close();
        if (item.path != null) {
            delete(new File(item.path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
