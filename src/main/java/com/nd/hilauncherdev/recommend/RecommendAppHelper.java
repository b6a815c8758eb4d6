package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Picks the app the new-version guide offers to download: the latest added recommended app that
 * is not installed and has a download address.
 */
public class RecommendAppHelper {

    /**
     * The record of that app, or null when there is none.
     */
    public static RecommendAppRecord getRecommendApp(Context context) {
        AppDbHelper db = null;
        Cursor cursor = null;
        try {
            db = new AppDbHelper(context);
            cursor = db.query("SELECT package_name FROM RecommendApp WHERE is_last_added = 1");
            while (cursor != null && cursor.moveToNext()) {
                String pkg = cursor.getString(0);
                if (pkg != null && !IntentUtils.isAppInstalled(context, pkg)) {
                    RecommendAppRecord record = RecommendAppDao.getRecord(context, pkg);
                    if (record != null && record.downloadUrl != null && record.downloadUrl.length() > 0) {
                        return record;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return null;
    }
}
