/*
 * Opens the launcher's SQLite database and executes every table definition registered through
 * createTable each time a writable connection is configured. Version changes go to whichever
 * DatabaseUpgrader was set, and the launcher's widget host is created on first request.
 * createTable and setUpgrader must be called before the database is first opened, because
 * definitions added later only run on the next open.
 */
package com.nd.hilauncherdev.launcher.model;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the launcher database. The tables given to createTable exist before onCreate runs, so a
 * subclass's onCreate only fills them; onUpgrade hands on to the upgrader.
 */
public abstract class DatabaseHelperBase extends SQLiteOpenHelper {
    /**
     * The id of the launcher's widget host.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    private final Context context;
    private final List<String> tableDefs = new ArrayList<String>();
    private DatabaseUpgrader upgrader;
    private AppWidgetHost appWidgetHost;

    public DatabaseHelperBase(Context context, String name, CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public void createTable(String tableDef) {
        tableDefs.add(tableDef);
    }

    public void setUpgrader(DatabaseUpgrader upgrader) {
        this.upgrader = upgrader;
    }

    public AppWidgetHost getAppWidgetHost() {
        // Built on the first call and reused afterwards, always under the fixed id 1024.
        if (appWidgetHost == null) {
            appWidgetHost = new AppWidgetHost(context, APPWIDGET_HOST_ID);
        }
        return appWidgetHost;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // A read-only connection cannot execute the definitions. Every writable open runs them
        // again, so each one must succeed when its table already exists.
        if (!db.isReadOnly()) {
            for (String def : tableDefs) {
                db.execSQL(def);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without an upgrader a version change alters nothing. newVersion is not passed on, so the
        // upgrader must know the target version itself.
        if (upgrader != null) {
            upgrader.onUpgrade(db, oldVersion);
        }
    }
}
