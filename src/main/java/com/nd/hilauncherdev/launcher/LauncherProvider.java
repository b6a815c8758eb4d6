/*
 * A content provider that, on creation, sets up the cell layout configuration and picks which
 * database to use from the current scene mode before building its database helper. In scene mode
 * it overwrites the static database name, version, table name and favorites table definition with
 * the scene values. Because the database helper is only created after that switch, it is built
 * with whichever settings were chosen.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.launcher.config.CellLayoutFactory;
import com.nd.hilauncherdev.launcher.model.BaseLauncherProvider;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.data.SceneDatabase;

public class LauncherProvider extends BaseLauncherProvider {
    public static int databaseVersion = 5;
    public static String favoritesTableDef = String.format(LauncherProvider.tableSqlFormat, "favorites", ",installTime INTEGER");

    private void selectDatabase() {
        Context context = getContext();
        // The application context and event logger are set up only the first time; later calls
        // reuse the stored context.
        if (DataModelUtils.getContext() == null) {
            DataModelUtils.setApplicationContext(context);
            EventLogger.init(context);
        }
        ((LauncherApplication) DataModelUtils.getContext()).ensureInitialized();
        if (SceneManager.getInstance(context).isNormalMode()) {
            DataModelUtils.setSceneMode(false);
        } else {
            // Switch to the scene database and its favorites table
            databaseName = "scene.db";
            databaseVersion = 3;
            tableName = "favorites_scene";
            favoritesTableDef = SceneDatabase.sceneFavoritesTableDef;
            LiveFolderUris.favoritesTableName = tableName;
            DataModelUtils.setSceneMode(true);
        }
        com.nd.hilauncherdev.shop.shop3.down.DownloadEventReporter.report(context, 594111);
    }

    @Override
    public boolean onCreate() {
        CellLayoutFactory.initialize(getContext());
        // This must run before the helper is created, so the helper is built after the scene or
        // normal settings are in place.
        selectDatabase();
        this.dbHelper = new LauncherDatabaseHelper(getContext());
        return true;
    }

}
