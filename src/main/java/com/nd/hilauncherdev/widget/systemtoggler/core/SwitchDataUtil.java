/*
 * Reads and writes switch items in the launcher database through DefaultDbHelper, using SQL text
 * produced by ToggleDbSchema. Each method opens its own helper, runs its statements or query, and
 * closes the cursor and helper in a finally block, so no connection outlives a call. Failures are
 * printed and swallowed: writes report them as false, and reads return whatever they had
 * collected.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.launcher.storage.db.DefaultDbHelper;
import com.nd.hilauncherdev.widget.systemtoggler.db.ToggleDbSchema;

import java.util.ArrayList;
import java.util.List;

public class SwitchDataUtil {

    /**
     * Wraps the single UPDATE statement in an array. executeSql then takes its one-statement path,
     * so the multi flag passed here has no effect.
     */
    public static boolean updateItem(Context context, SwitchItem switchItem) {
        String[] switchItems = new String[]{ToggleDbSchema.getUpdateSql(switchItem)};
        return executeSql(context, false, switchItems);
    }

    /**
     * Builds one UPDATE per item, in list order. Every element must be a SwitchItem, or the cast
     * throws before anything is written. An empty list gives an empty array, which executeSql
     * rejects with false without opening the database. A one-item list runs through execSql, and
     * the true flag goes unused.
     */
    public static boolean updateItems(Context context, List items) {
        String[] dbItems = new String[items.size()];
        int pos = 0;
        for (Object item : items) {
            dbItems[pos] = ToggleDbSchema.getUpdateSql((SwitchItem) item);
            pos++;
        }
        return executeSql(context, true, dbItems);
    }

    /**
     * Reads column 0 as the id and column 5 as the state. Each item is tagged with the requested
     * group rather than a value read from the row. On any exception the items already added are
     * still returned, so an empty list can mean either no rows or a failed query.
     */
    public static ArrayList loadItems(Context context, int group) {
        DefaultDbHelper defaultDbHelper = null;
        ArrayList list = new ArrayList();
        Cursor rs = null;
        try {
            String sql = ToggleDbSchema.getQuerySql(group);
            defaultDbHelper = new DefaultDbHelper(context);
            rs = defaultDbHelper.query(sql);
            if (rs != null) {
                boolean b = rs.moveToFirst();
                while (b) {
                    SwitchItem item = new SwitchItem(rs.getInt(0));
                    item.group = group;
                    item.state = rs.getInt(5);
                    list.add(item);
                    b = rs.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (defaultDbHelper != null) {
                defaultDbHelper.close();
            }
        }
        return list;
    }

    /**
     * Returns false for null or empty input and when a statement throws; otherwise it returns
     * true. One statement goes to execSql; two or more go to execBatch together with the multi
     * flag.
     */
    public static boolean executeSql(Context context, boolean multi, String... arrs) {
        boolean result = true;
        DefaultDbHelper defaultDbHelper = null;
        if (arrs != null && arrs.length >= 1) {
            try {
                defaultDbHelper = new DefaultDbHelper(context);
                if (arrs.length == 1) {
                    defaultDbHelper.execSql(arrs[0]);
                } else {
                    defaultDbHelper.execBatch(arrs, multi);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                if (defaultDbHelper != null) {
                    defaultDbHelper.close();
                }
            }
        } else
            result = false;
        return result;
    }

    /**
     * Returns the ids of group 0 in query order, with 999 appended as the final slot. Example:
     * rows 2, 5 and 7 give an array of length 4, {2, 5, 7, 999}. If the cursor is null, or the
     * query throws before the array is allocated, the result is just {999}.
     */
    public static int[] loadItemIds(Context context) {
        DefaultDbHelper defaultDbHelper = null;
        int[] itemIds = null;
        Cursor rs = null;
        try {
            String sql = ToggleDbSchema.getQuerySql(0);
            defaultDbHelper = new DefaultDbHelper(context);
            rs = defaultDbHelper.query(sql);
            if (rs != null) {
                boolean b = rs.moveToFirst();
                itemIds = new int[rs.getCount() + 1];
                int pos = 0;
                while (b) {
                    itemIds[pos] = rs.getInt(0);
                    b = rs.moveToNext();
                    pos++;
                }
                itemIds[itemIds.length - 1] = 999;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (defaultDbHelper != null) {
                defaultDbHelper.close();
            }
        }
        if (itemIds == null)
            itemIds = new int[]{999};
        return itemIds;
    }
}
