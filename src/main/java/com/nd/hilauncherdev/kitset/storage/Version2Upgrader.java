/*
 * Brings the launcher database to schema version 2. onUpgrade first creates a Config table. It
 * then copies the "screens" row of IHome_Config into Config as screenCount and sends
 * "default_screen" to launcher preferences. After that it drops IHome_Config and creates the
 * remaining tables. onCreate builds the toggle, prompt, folder_encript, launcher_hint_new and
 * recommend tables directly for a new database.
 */
package com.nd.hilauncherdev.kitset.storage;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.hilauncherdev.framework.view.prompt.PromptDbSchema;
import com.nd.hilauncherdev.launcher.support.DbUpgrader;
import com.nd.hilauncherdev.widget.systemtoggler.db.ToggleDbSchema;

/**
 * 版本2更新
 *
 */
public class Version2Upgrader implements DbUpgrader {

    @Override
    public int getVersion() {
        // The schema version this upgrader produces; onUpgrade compares oldVersion with the same
        // number.
        return 2;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any exception ends the remaining steps at that point; it is printed and not rethrown, so
        // the caller does not see the failure.
        try {
        	// Runs for oldVersion 0 or 1; an oldVersion of 2 or more leaves the schema unchanged,
        	// and newVersion is never read.
        	if (oldVersion < 2) {
        		//增加Config表
        		db.execSQL("CREATE TABLE IF NOT EXISTS Config ('ID' varchar(10) PRIMARY KEY NOT NULL, 'value' varchar(10))");
        		//将ihome screens 配置转入新库
        		Cursor cursor = db.query("IHome_Config",null,null,null,null, null, null);
        		try {
        		// Columns are read by position, with column 0 as the key and column 1 as the
        		// value; rows with any other key are ignored.
        		while(cursor!=null&&cursor.moveToNext()){
        			String key = cursor.getString(0);
        			String value = cursor.getString(1);
        			//screens
        			if("screens".equals(key)){
        				// The old "screens" value is stored under the key screenCount. ID is the
        				// primary key, so an existing screenCount row is kept.
        				try {
        					// The SQLException from a duplicate ID is caught here so the loop goes
        					// on to the remaining rows.
        					db.execSQL("insert into Config values('screenCount',?)", new Object[]{value});
        				} catch (SQLException e) {
        					e.printStackTrace();
        				}
        				Log.d("test", "屏幕数:"+value);
        			}
        			//默认屏
        			if("default_screen".equals(key)){
        				// The default screen goes to preferences, not to Config. A value that is
        				// not an integer is skipped.
        				try {
        					LauncherPreferences.getInstance().setDefaultScreen(Integer.parseInt(value));
        				} catch (NumberFormatException e) {
        					e.printStackTrace();
        				}
        				Log.d("test", "默认屏："+value);
        			}
        				
        		}
        		} finally {
        			// Closing in finally releases the cursor even when a row step throws, before
        			// the outer catch handles the exception.
        			if (cursor != null) {
        				cursor.close();
        			}
        		}
        		// Dropped only after every row has been read and the cursor closed.
        		db.execSQL("drop table IF EXISTS IHome_Config");
        		db.execSQL("CREATE TABLE IF NOT EXISTS 'app_default_launcher' ('app_intent' varchar(128), 'app_pkg' varchar(64), 'app_cls' varchar(64))");
        		// From here on the upgrade creates the same tables as onCreate, in the same order,
        		// so an upgraded database also has them.
        		db.execSQL(ToggleDbSchema.CREATE_TABLE_SQL);
        		ToggleDbSchema.createTable(db);
        		db.execSQL(PromptDbSchema.CREATE_TABLE_SQL);
        		db.execSQL("CREATE TABLE IF NOT EXISTS 'folder_encript' ('_id' INTEGER PRIMARY KEY,'type' INTEGER NOT NULL,'pwd' VARCHAR(16) NOT NULL)");
        		db.execSQL("CREATE TABLE IF NOT EXISTS 'launcher_hint_new' ('_id' INTEGER NOT NULL , 'id_flag' VARCHAR(32) NOT NULL , 'version' VARCHAR(16) NOT NULL  DEFAULT 1,'add_amount' INTEGER NOT NULL  DEFAULT (0) , 'name' VARCHAR(32) ," +
    					"'preview_url' VARCHAR(32) ,'download_url' VARCHAR(32),'sid' VARCHAR(16), 'upgrade_time' VARCHAR(32), 'hint_state' INTEGER,'minus_amount' INTEGER,  PRIMARY KEY ('_id', 'id_flag'))");
        		db.execSQL("create table if not exists recommend (packageName text,mainActivity text,applicationName text,applicationEnName text," +
		    			"applicationIcon text,apkPath text,apkPathSrc text);");
        	}
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database gets these tables directly; the IHome_Config migration and the Config and
        // app_default_launcher tables exist only on the upgrade path.
        db.execSQL(ToggleDbSchema.CREATE_TABLE_SQL);
        ToggleDbSchema.createTable(db);
        db.execSQL(PromptDbSchema.CREATE_TABLE_SQL);
        db.execSQL("CREATE TABLE IF NOT EXISTS 'folder_encript' ('_id' INTEGER PRIMARY KEY,'type' INTEGER NOT NULL,'pwd' VARCHAR(16) NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS 'launcher_hint_new' ('_id' INTEGER NOT NULL , 'id_flag' VARCHAR(32) NOT NULL , 'version' VARCHAR(16) NOT NULL  DEFAULT 1,'add_amount' INTEGER NOT NULL  DEFAULT (0) , 'name' VARCHAR(32) ," +
				"'preview_url' VARCHAR(32) ,'download_url' VARCHAR(32),'sid' VARCHAR(16), 'upgrade_time' VARCHAR(32), 'hint_state' INTEGER,'minus_amount' INTEGER,  PRIMARY KEY ('_id', 'id_flag'))");
        db.execSQL("create table if not exists recommend (packageName text,mainActivity text,applicationName text,applicationEnName text," +
    			"applicationIcon text,apkPath text,apkPathSrc text);");
    }
}
