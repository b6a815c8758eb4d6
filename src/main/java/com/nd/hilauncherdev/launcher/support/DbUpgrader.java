package com.nd.hilauncherdev.launcher.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * 桌面数据库表操作回调
 *
 */
public interface DbUpgrader {
    /**
     * 获取数据库版本
     * @return 数据库版本
     */
    int getVersion();

    /**
     * 数据库创建回调
     * @param db
     */
    void onCreate(SQLiteDatabase db);

    /**
     * 数据库升级回调
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
