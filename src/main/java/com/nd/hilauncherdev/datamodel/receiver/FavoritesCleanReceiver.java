/*
 * On an uninstall that is not a replacement, deletes launcher favorites whose stored intent names
 * a component of the removed package. The delete runs first through the favorites content URI and
 * then directly in the SQLite table for the current mode.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.IntentReceiver;
import com.nd.hilauncherdev.launcher.LiveFolderUris;

/**
 * 应用卸载时删除不可用的数据
 */
public class FavoritesCleanReceiver implements IntentReceiver {

    /**
     * Picks the database and table from DataModelUtils.isSceneMode. Any exception is swallowed,
     * and finally still closes the database after the early return.
     */
    private void deleteFavorites(Context context, String whereClause,
            String[] selectArgs) {
        SQLiteDatabase database = null;
        try {
            String dbName = null;
            String tableName = null;
            // The same "intent like ?" clause is applied to either table; if the chosen table
            // lacks that column, the delete throws and the catch drops it.
            if (!DataModelUtils.isSceneMode()) {
                dbName = "launcher.db";
                tableName = "favorites";
            } else {
                dbName = "scene.db";
                tableName = "favorites_scene";
            }
            // openOrCreateDatabase creates an empty database when none exists, so a missing table
            // surfaces as an exception from delete rather than from opening.
            database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE,
                    null);
            database.delete(tableName, whereClause, selectArgs);
        } catch (Exception e) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    @Override
    public void handle(Context context, Intent aIntent) {
        String action = aIntent.getAction();
        // Assumes the intent carries package data; a null getData() throws before any action
        // check.
        String packageName = aIntent.getData().getSchemeSpecificPart();
        boolean isUpdate = aIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        //应用被卸载
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!isUpdate) {
                // The provider delete is not wrapped in a try, so an exception there propagates
                // and skips the direct database delete below.
                ContentResolver cr = context.getContentResolver();
                String whereClause = "intent like ?";
                // Matches a stored intent whose text contains "component=" plus the package and "/", e.g.
                // "%component=com.example/%".
                String[] selectArgs = { "%component=" + packageName + "/%" };
                cr.delete(LiveFolderUris.getFavoritesUri(), whereClause, selectArgs);
                // Repeats the delete directly on the database with the same clause and arguments,
                // after the provider delete.
                deleteFavorites(context, whereClause, selectArgs);

            }
        }
    }
}
