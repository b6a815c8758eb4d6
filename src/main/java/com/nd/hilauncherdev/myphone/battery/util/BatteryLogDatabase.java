package com.nd.hilauncherdev.myphone.battery.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The battery manager's database: the current charge segment (charge_log), the battery level
 * records (battery_record) and the power mode in use (current_pattern).
 */
public class BatteryLogDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "battery_log.db";

    private static final int DB_VERSION = 1;

    private static final String TABLE_CHARGE = "charge_log";

    private static final String TABLE_RECORD = "battery_record";

    private static final String TABLE_PATTERN = "current_pattern";

    /** Records older than this many days are removed by cleanOldLogs. */
    private static final long KEEP_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    public BatteryLogDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHARGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " is_charge INTEGER, charge_type INTEGER, start_time INTEGER, end_time INTEGER,"
                + " start_capacity INTEGER, end_capacity INTEGER, log_date TEXT,"
                + " mobile_type TEXT, mobile_version TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECORD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " record_time INTEGER, level INTEGER, is_charge INTEGER, avail_memory INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PATTERN + " (_id INTEGER PRIMARY KEY, patternid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The charge segment rows, newest first. */
    public Cursor queryChargeLogs() {
        return getReadableDatabase().query(TABLE_CHARGE, null, null, null, null, null, "_id DESC");
    }

    public long insertChargeLog(ContentValues values) {
        return getWritableDatabase().insert(TABLE_CHARGE, null, values);
    }

    public int updateChargeLog(int id, ContentValues values) {
        return getWritableDatabase().update(TABLE_CHARGE, values, "_id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Removes the previous segment, before a new one is started. */
    public void deleteChargeLogs() {
        clearChargeLogs();
    }

    /** Empties the charge segment table (the charger was taken away). */
    public void clearChargeLogs() {
        getWritableDatabase().delete(TABLE_CHARGE, null, null);
    }

    /** Adds one battery level record taken now. */
    public long insertRecord(int level, boolean charging, long availMemory) {
        ContentValues values = new ContentValues();
        values.put("record_time", System.currentTimeMillis());
        values.put("level", level);
        values.put("is_charge", charging ? 1 : 0);
        values.put("avail_memory", availMemory);
        return getWritableDatabase().insert(TABLE_RECORD, null, values);
    }

    /** Removes the battery level records older than a week. */
    public void cleanOldLogs() {
        long before = System.currentTimeMillis() - KEEP_MILLIS;
        getWritableDatabase().delete(TABLE_RECORD, "record_time < ?", new String[]{String.valueOf(before)});
    }

    /** One row with the column patternid, the power mode in use; empty when none was chosen. */
    public Cursor queryCurrentPattern() {
        return getReadableDatabase().query(TABLE_PATTERN, new String[]{"patternid"}, null, null,
                null, null, null);
    }

    public void setCurrentPattern(int patternId) {
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("patternid", patternId);
        getWritableDatabase().replace(TABLE_PATTERN, null, values);
    }
}
