/*
 * Worker body for WebSiteHelper.recordVisit that writes one browse-history entry. It looks up the
 * entry for the site name and URL and inserts it with the current time if absent; otherwise it
 * runs the update statement with the current time. Failures are only logged, and the helper and
 * cursor are closed in all cases.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.app.db.NavWebBrowseSql;

import java.util.Date;

class SiteVisitRecorder implements Runnable {

    private final Context context;
    private final String siteName;
    private final String siteUrl;

    SiteVisitRecorder(Context context, String siteName, String siteUrl) {
        this.context = context;
        this.siteName = siteName;
        this.siteUrl = siteUrl;
    }

    @Override
    public void run() {
        AppDbHelper appDbHelper = null;
        Cursor cursor = null;
        try {
            appDbHelper = new AppDbHelper(context);
            cursor = appDbHelper.query(NavWebBrowseSql.selectHistoryEntry(siteName, siteUrl));
            // A second visit with the same name and URL therefore takes the update path instead of
            // inserting again.
            boolean hasVisit = cursor.moveToNext();
            if (!hasVisit) {
                appDbHelper.execSql(NavWebBrowseSql.insertHistoryEntry(siteName,siteUrl, new Date().getTime()));
            } else {
                appDbHelper.execSql(NavWebBrowseSql.updateHistoryVisit(siteName,siteUrl,new Date().getTime()));
            }
        } catch (Exception e) {
            Log.e("WebSiteHelper", e.toString());
        } finally {
            if (appDbHelper != null)
                appDbHelper.close();
            if (cursor != null)
                cursor.close();
        }
    }
}
