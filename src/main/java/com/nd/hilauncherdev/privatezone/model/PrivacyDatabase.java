package com.nd.hilauncherdev.privatezone.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The private zone's own store, apart from the phone's: contacts(mode, name, number) and
 * logs(mode, address, name, date, duration, type, body) for their calls (type 1 in, 2 out, 3
 * missed) and messages (type 10 received, 11 sent). mode is the zone the row belongs to.
 */
public class PrivacyDatabase extends SQLiteOpenHelper {

    private static PrivacyDatabase instance;

    private PrivacyDatabase(Context context) {
        super(context, "privatezone.db", null, 1);
    }

    public static synchronized PrivacyDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, mode INTEGER, name TEXT, number TEXT)");
        db.execSQL("CREATE TABLE logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, mode INTEGER, address TEXT, name TEXT,"
                + " date INTEGER, duration INTEGER, type INTEGER, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
