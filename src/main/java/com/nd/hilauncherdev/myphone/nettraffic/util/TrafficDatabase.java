/*
 * Builds the region database on first open by running the bundled SQL script one line at a time,
 * then answers the picker lists for provinces, cities, carriers and brands as DisplayModeItem rows
 * built from an id and a name, with the row whose id equals the given selected id marked. The
 * default lookups take the first row of a list, and getQueryMessage joins a carrier's SMS number
 * and code.
 */
package com.nd.hilauncherdev.myphone.nettraffic.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The SIM region database: province(pro_id, pro_name), city(city_id, city_name, pro_id),
 * shop(shop_id, shop_name, sms_number, sms_code) for the carriers, brand(brand_id, brand_name,
 * shop_id). Built on first use from assets/traffic_region.sql.
 */
public class TrafficDatabase extends SQLiteOpenHelper {

    /**
     * Kept so onCreate can read the script from this context's assets.
     */
    private final Context context;

    public TrafficDatabase(Context context) {
        // Version 1 and no cursor factory; the helper calls onCreate only when this database file
        // does not exist yet.
        super(context, "traffic_region.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("traffic_region.sql"), "UTF-8"));
            // Each non-blank line goes to execSQL, which runs one statement per call, so the
            // script must keep every statement on a single line.
            for (String line; (line = in.readLine()) != null;) {
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            in.close();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a failed read is rethrown unchecked and the
            // database opening fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    public List<DisplayModeItem> getProvinces(int selected) {
        return items("SELECT pro_id, pro_name FROM province ORDER BY pro_id", selected);
    }

    public List<DisplayModeItem> getCities(int provinceId, int selected) {
        return items("SELECT city_id, city_name FROM city WHERE pro_id = ? ORDER BY city_id", selected, provinceId);
    }

    public List<DisplayModeItem> getShops(int selected) {
        return items("SELECT shop_id, shop_name FROM shop ORDER BY shop_id", selected);
    }

    public List<DisplayModeItem> getBrands(int shopId, int selected) {
        return items("SELECT brand_id, brand_name FROM brand WHERE shop_id = ? ORDER BY brand_id", selected, shopId);
    }

    /**
     * Passing -1 as selected leaves rows unmarked unless an id is -1; ORDER BY makes this the
     * province's lowest city_id, and a province with no cities makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public DisplayModeItem getDefaultCity(int provinceId) {
        return getCities(provinceId, -1).get(0);
    }

    public DisplayModeItem getDefaultBrand(int shopId) {
        return getBrands(shopId, -1).get(0);
    }

    /** The carrier's query message as "number|code", or "" when the carrier has none. */
    public String getQueryMessage(int shopId) {
        Cursor c = getReadableDatabase().rawQuery("SELECT sms_number, sms_code FROM shop WHERE shop_id = ?",
                new String[] { String.valueOf(shopId) });
        // Number "123" and code "ABC" give "123|ABC"; an unknown shopId finds no row and gives "".
        String msg = c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) : "";
        c.close();
        return msg;
    }

    /**
     * rawQuery binds only strings, so each argument becomes its String.valueOf; column 0 must hold
     * the integer id and column 1 the name.
     */
    private List<DisplayModeItem> items(String sql, int selected, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            a[i] = String.valueOf(args[i]);
        }
        List<DisplayModeItem> list = new ArrayList<DisplayModeItem>();
        Cursor c = getReadableDatabase().rawQuery(sql, a);
        while (c.moveToNext()) {
            // With selected 3, a row (3, "X") becomes an item named "X" with value "3", marked;
            // every other row is left unmarked.
            list.add(new DisplayModeItem(c.getString(1), String.valueOf(c.getInt(0)), c.getInt(0) == selected));
        }
        c.close();
        return list;
    }
}
