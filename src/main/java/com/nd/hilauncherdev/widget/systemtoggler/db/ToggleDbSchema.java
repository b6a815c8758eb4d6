package com.nd.hilauncherdev.widget.systemtoggler.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;

/**
 * The system toggle table: one row per switch with its group (0 shown in the panel, 1 among the
 * more switches), its position in the group and its state. Column 0 is the id and column 5 the
 * state, as SwitchDataUtil reads them.
 */
public class ToggleDbSchema {

    public static final String TABLE_NAME = "system_toggle";

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS '" + TABLE_NAME + "' ("
            + "'_id' INTEGER PRIMARY KEY, 'title_res' INTEGER, 'title' VARCHAR(32), 'group_id' INTEGER, "
            + "'icon' VARCHAR(64), 'state' INTEGER DEFAULT 0, 'action' VARCHAR(128), 'position' INTEGER)";

    /**
     * Fills the table with the switches of SwitchConfig.itemDefinitions (id, title resource,
     * title, group, icon, action, position); rows already there are kept.
     */
    public static void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        for (Object[] item : SwitchConfig.itemDefinitions) {
            values.clear();
            values.put("_id", (Integer) item[0]);
            values.put("title_res", (Integer) item[1]);
            values.put("title", (String) item[2]);
            values.put("group_id", (Integer) item[3]);
            values.put("icon", (String) item[4]);
            values.put("state", 0);
            values.put("action", (String) item[5]);
            values.put("position", (Integer) item[6]);
            db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** The switches of one group, in position order. */
    public static String getQuerySql(int group) {
        return "select _id, title_res, title, group_id, icon, state, action, position from " + TABLE_NAME
                + " where group_id = " + group + " order by position";
    }

    /** Stores the switch's state, group and place in the group. */
    public static String getUpdateSql(SwitchItem item) {
        return "update " + TABLE_NAME + " set state = " + item.state + ", group_id = " + item.group + ", position = " + item.position
                + " where _id = " + item.id;
    }
}
