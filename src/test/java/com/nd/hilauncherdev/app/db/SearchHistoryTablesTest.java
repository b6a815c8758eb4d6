/*
 * Checks that SearchHistoryTables' upgrade from version 1 leads to the same tables and columns as
 * a fresh onCreate. Both databases are built in memory and reduced to a table-to-columns map, and
 * the two maps are compared. The test also checks that the upgrade fills data1 of a row that
 * already existed with "zero_scr_local".
 */
package com.nd.hilauncherdev.app.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTablesTest {

    private static TreeMap<String, String> schema(SQLiteDatabase db) {
        TreeMap<String, String> tables = new TreeMap<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        while (c.moveToNext()) {
            String name = c.getString(0);
            StringBuilder cols = new StringBuilder();
            Cursor info = db.rawQuery("PRAGMA table_info('" + name + "')", null);
            while (info.moveToNext()) {
                cols.append(info.getString(1)).append(' ').append(info.getString(2)).append(',');
            }
            info.close();
            tables.put(name, cols.toString());
        }
        c.close();
        return tables;
    }

    @Test
    public void versionOneUpgradedHasTheTablesOfAFreshDatabase() {
        SearchHistoryTables tables = new SearchHistoryTables();
        // A null path gives an in-memory database that disappears on close.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        tables.onCreate(fresh);

        SQLiteDatabase old = SQLiteDatabase.create(null);
        // The version-1 SearchHistory table, written out here so the upgrade starts from that
        // exact layout.
        old.execSQL("CREATE TABLE 'SearchHistory' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'title' varchar(100),"
                + " 'value' varchar(100), 'intent' varchar(100), 'type' varchar(100) NOT NULL, 'time' varchar(100) NOT NULL,"
                + " 'identifier' varchar(100), 'data1' varchar(100), 'data2' varchar(100), 'data3' varchar(100), 'data4' varchar(100))");
        // One row is inserted so the upgrade's fill of data1 can be checked. Only title, type and
        // time are given, since type and time are NOT NULL.
        old.execSQL("INSERT INTO SearchHistory (title, type, time) VALUES ('a', '1', '0')");
        // Upgrades from version 1 to whatever version the helper now reports.
        tables.onUpgrade(old, 1, tables.getVersion());

        assertEquals(schema(fresh), schema(old));
        Cursor c = old.rawQuery("SELECT data1 FROM SearchHistory", null);
        c.moveToFirst();
        assertEquals("zero_scr_local", c.getString(0));
        c.close();
        fresh.close();
        old.close();
    }
}
