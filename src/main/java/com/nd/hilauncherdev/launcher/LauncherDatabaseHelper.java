/*
 * SQLite helper for the launcher database. The constructor registers the favorites table
 * definition and an upgrader. On first creation, onCreate restores from a backup and fills in
 * default content only when no rows were restored and the data model reports its data as
 * available.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.model.DatabaseHelperBase;

public class LauncherDatabaseHelper extends DatabaseHelperBase {

	public LauncherDatabaseHelper(Context context) {
		super(context, LauncherProvider.databaseName, null,
				LauncherProvider.databaseVersion);
		// Add table definition
		createTable(LauncherProvider.favoritesTableDef);
		// Set the upgrader
		setUpgrader(new LauncherProviderUpgrader(context, this));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The backup restore runs first and its row count decides the outcome: any restored rows
		// make the defaults unnecessary.
		int count = LauncherProviderHelper.resetDatabaseFromBackup(db);
		// 如果数据没有准备好 或者 已经导入了备份 则返回
		if (DataModelUtils.isDataUnavailable() || count > 0){
			return;
		}
		populateDatabase(db);
	}

	/**
	 * Loads favorites from the XML into db first and then installs the default workspace on the
	 * same database, both using the data model's context.
	 */
	public void populateDatabase(SQLiteDatabase db) {
		LauncherProviderHelper.loadFavoritesXml(db, getAppWidgetHost(), DataModelUtils.getContext());
		new DefaultWorkspaceLoader(DataModelUtils.getContext()).installDefaultWorkspace(null,db);
	}
}
