/*
 * Keeps one yes/no setting, whether to prompt for a backup before uninstall, as the presence of a
 * row with a fixed id in the Config table of the default database. Setting it to true inserts the
 * row and setting it to false deletes it. Reading it checks only whether a row with that id
 * exists, not the stored value.
 */
package com.nd.hilauncherdev.kitset;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.launcher.storage.db.DefaultDbHelper;

public class SettingsBackupConfig {

    /**
     * 卸载前是否提示备份
     */
    public static void setBackupBeforeUninstall(Context context, boolean flag) {
        DefaultDbHelper db = null;
        try {
            db = new DefaultDbHelper(context);
            if (flag) {
                // Each true call runs a fresh insert. Any exception is printed and swallowed, so
                // the caller gets no signal of failure.
                db.execSql("insert into Config values('settings_backup_before_uninstall', 'Y')");
            } else {
                db.execSql("delete from Config where id='settings_backup_before_uninstall'");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The helper is closed in the finally block, so it is released even when the SQL
            // throws.
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 卸载前是否提示备份
     */
    public static boolean isBackupBeforeUninstall(Context context) {
        try {
            DefaultDbHelper db = new DefaultDbHelper(context);
            Cursor c = db.query("select value from Config where id = 'settings_backup_before_uninstall'");
            // Any row with that id counts as enabled, and its stored value is never read. An
            // exception anywhere returns false.
            boolean haveData = c.moveToNext();
            c.close();
            db.close();
            return haveData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
