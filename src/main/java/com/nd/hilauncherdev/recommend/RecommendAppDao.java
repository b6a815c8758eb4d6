/*
 * Stores and reads recommended-app records in the RecommendApp table through AppDbHelper. Each
 * public method opens a helper, directly or through getRecord, and closes it in finally.
 * Exceptions inside are printed and swallowed, so callers see null, false or no change rather than
 * an error. saveRecord chooses insertRecord or updateRecord depending on whether queryRecord finds
 * the package name, and both writers take their column values from fillValues.
 */
package com.nd.hilauncherdev.recommend;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.app.db.AppDbHelper;

public class RecommendAppDao {

    /**
     * 重置“是否最新添加的应用”字段
     */
    public static void clearLastAdded(Context context) {
        if (context != null) {
            AppDbHelper db = null;
            try {
                db = new AppDbHelper(context);
                ContentValues args = new ContentValues();
                // There is no where clause, so one update resets is_last_added to 0 on every row.
                args.put("is_last_added", 0);
                db.update("RecommendApp", args, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
        }
    }

    public static void saveRecord(Context context, RecommendAppRecord record) {
        // Records without a package name are dropped, since that column is the key for both the
        // existence check and the update.
        if (context == null || record == null || record.packageName == null) {
            return;
        }
        AppDbHelper db = null;
        try {
            db = new AppDbHelper(context);
            // 查询该应用的信息是否存在，不存在则增加该记录，存在则更新该记录
            if (!hasRecordIn(db, record.packageName)) {
                // The existence check and the write reuse the helper opened above rather than
                // opening another one.
                insertRecord(db, record);
            } else {
                updateRecord(db, record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }

    private static void insertRecord(AppDbHelper db, RecommendAppRecord record) {
        ContentValues args = new ContentValues();
        fillValues(record, args, true);
        db.insert("RecommendApp", null, args);
    }

    /**
     * 填充ContentValues对象
     */
    private static void fillValues(RecommendAppRecord record,
                                   ContentValues args, boolean withPkg) {
        // Updates pass withPkg false because the package name is the where-clause key and stays
        // unchanged; inserts need it as a column value.
        if (withPkg)
            args.put("package_name", record.packageName);
        args.put("title", record.title);
        args.put("main_activity", record.mainActivity);
        args.put("description", record.description);
        args.put("download_url",
                record.downloadUrl);
        args.put("from_who",
                record.fromWho);
        args.put("icon_path", record.iconPath);
        args.put("icon_data", record.iconData);
        args.put("type", record.type);
        args.put("apk_size", record.apkSize);
        // The flag is stored as 1 or 0; queryRecord turns any nonzero value back into true.
        args.put("is_last_added",
                record.lastAdded ? 1 : 0);
        args.put("theme_id", record.themeId);
        args.put("addition_info", record.additionInfo);
    }

    /**
     * 是否包含该包名的应用信息
     *
     * @return 如果包含该包名的应用信息
     */
    public static boolean hasRecord(Context context, String packageName) {
        return getRecord(context, packageName) != null;
    }

    /**
     * Same check as hasRecord, but on an already open helper, so saveRecord does not reopen the
     * database.
     */
    private static boolean hasRecordIn(AppDbHelper db, String packageName) {
        return queryRecord(db, packageName) != null;
    }

    /**
     * 获取图标
     */
    public static Bitmap getIcon(Context context, String packageName) {
        RecommendAppRecord record = getRecord(context, packageName);
        // Null when there is no record or no stored icon bytes; otherwise the blob is decoded,
        // which BitmapFactory also reports as null if the bytes are not an image.
        return record != null && record.iconData != null ? BitmapFactory
                .decodeByteArray(record.iconData, 0, record.iconData.length) : null;
    }

    private static RecommendAppRecord queryRecord(AppDbHelper db, String packageName) {
        RecommendAppRecord record = null;
        Cursor cursor = null;
        // Doubling each single quote keeps the value inside the literal: a'b is sent as 'a''b'.
        try {
            // 转义单引号，防止SQL注入
            cursor = db
                    .query(String.format("SELECT * FROM RecommendApp where package_name = '%s'",
                            packageName.replace("'", "''")));
            // If several rows match, each one overwrites the record and the last wins; with no
            // rows the result stays null. Columns are read by position 2 to 13, so these indexes
            // must follow the table's column order.
            while (cursor != null && cursor.moveToNext()) {
                record = new RecommendAppRecord(packageName, cursor.getInt(9));
                record.title = cursor.getString(2);
                record.mainActivity = cursor.getString(3);
                record.description = cursor.getString(4);
                record.downloadUrl = cursor.getString(5);
                record.fromWho = cursor.getInt(6);
                record.iconPath = cursor.getString(7);
                record.iconData = cursor.getBlob(8);
                record.type = cursor.getInt(9);
                record.apkSize = cursor.getString(10);
                record.lastAdded = cursor.getInt(11) != 0;
                record.themeId = cursor.getString(12);
                record.additionInfo = cursor.getString(13);
            }
        } catch (Exception e) {
            // A failed query is only logged; the record built so far, possibly null, is still
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    private static void updateRecord(AppDbHelper db, RecommendAppRecord record) {
        ContentValues args = new ContentValues();
        fillValues(record, args, false);
        // Matches by the bound package_name parameter, so every row with that name gets the new
        // values.
        db
                .update("RecommendApp",
                        args,
                        "package_name=?",
                        new String[]{record.packageName}
                );
    }

    /**
     * 获取应用信息
     */
    public static RecommendAppRecord getRecord(Context context,
                                               String packageName) {
        // A null context or package name skips the database and returns null.
        RecommendAppRecord record = null;
        if (context != null && packageName != null) {
            AppDbHelper db = null;
            try {
                db = new AppDbHelper(context);
                record = queryRecord(db, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
            }
        }
        return record;
    }
}
