/*
 * Static database helpers for favorite sites and browse history. Each method opens its own
 * AppDbHelper and closes it in finally. Cursor rows become SiteItem objects, typed 1 for favorites
 * and 2 for history, with icons from NavigationLoader. Exceptions are logged and turned into a
 * partial or empty list, false, or no effect.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.nd.hilauncherdev.app.db.AppDbHelper;
import com.nd.hilauncherdev.app.db.NavFavoriteSiteSql;
import com.nd.hilauncherdev.app.db.NavWebBrowseSql;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebSiteHelper {

    /** 查询历史记录 */
    public static List queryHistorySites(final Context context, final List filterUrlList, final int count){
    	
    	// Returns at most count items in query order, and count 0 gives an empty list;
    	// filterUrlList goes to the SQL builder.
    	List list = new ArrayList();
        AppDbHelper appDbHelper = null;
        Cursor cursor = null;
    	try {
			appDbHelper = new AppDbHelper(context);
			cursor = appDbHelper.query(NavWebBrowseSql.selectRecentHistory(filterUrlList));
			int i = 0;
			while(cursor.moveToNext() && i < count) {
				SiteItem siteItem = new SiteItem(cursor.getString(0), cursor.getString(1));
                siteItem.type = 2;
				siteItem.icon = NavigationLoader.getSiteIcon(siteItem.siteName);
                list.add(siteItem);
                i++;
			}
			
		} catch (Exception e) {
			// A failure partway keeps the items read so far.
			Log.e("WebSiteHelper", e.toString());
		} finally {
			if(appDbHelper != null) {
                appDbHelper.close();
            }
			if(cursor != null)
				cursor.close();
		}
    	return list;
    }
    
    /** 记录访问 */
    public static void recordVisit(Context context, String siteName, String siteUrl) {
        // Returns at once, since the lookup and write run on a worker, so a history read right
        // after may not yet see this visit.
        ThreadUtil.execute(new SiteVisitRecorder(context, siteName, siteUrl));
    }

	/**
	 * True only when the NavWebBrowseHistory table exists; false also if opening the database or
	 * the check throws.
	 */
	public static boolean hasHistoryTable(Context context) {
		AppDbHelper appDbHelper = null;
    	boolean result = false;
    	try {
			appDbHelper = new AppDbHelper(context);
			result = appDbHelper.isTableExist("NavWebBrowseHistory");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(appDbHelper != null) {
				appDbHelper.close();
			}
		}
    	return result;
	}
    
    public static List loadFavoriteSites(final Context context){
    	List list = new ArrayList();
        AppDbHelper appDbHelper = null;
        Cursor cursor = null;
    	try {
			appDbHelper = new AppDbHelper(context);
			// Reads every favorite row with no ORDER BY, so the order is whatever the database
			// returns.
			cursor = appDbHelper.query("SELECT siteName, siteURL, createTime FROM NavFavoriteSite");
			while(cursor.moveToNext()) {
				SiteItem siteItem = new SiteItem(cursor.getString(0), cursor.getString(1));
                siteItem.type = 1;
				siteItem.icon = NavigationLoader.getSiteIcon(siteItem.siteName);
                list.add(siteItem);
			}
		} catch (Exception e) {
			Log.e("WebSiteHelper", e.toString());
		} finally {
			if(appDbHelper != null) {
                appDbHelper.close();
            }
			if(cursor != null)
				cursor.close();
		}
    	return list;
    }
    
    public static boolean addFavoriteSite(final Context context, String siteName, String siteUrl){
    	AppDbHelper appDbHelper = null;
    	Cursor cursor = null;
    	boolean result = false;
    	try {
			appDbHelper = new AppDbHelper(context);
			cursor = appDbHelper.query(NavFavoriteSiteSql.selectFavoriteByUrl(siteUrl));
			// Inserts only when no favorite with the same URL exists, so a repeated URL returns
			// false even under another name; true means a row was added.
			if(cursor != null && !cursor.moveToNext()) {
				appDbHelper.execSql(NavFavoriteSiteSql.insertFavorite(siteName, siteUrl, new Date().getTime()));
				result = true;
			}
			
		} catch (Exception e) {
			Log.e("WebSiteHelper", e.toString());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			if(appDbHelper != null) {
                appDbHelper.close();
            }
		}
    	return result;
    }
    
    public static void removeFavoriteSite(final Context context, String siteName, String siteUrl){
    	AppDbHelper appDbHelper = null;
    	try {
			appDbHelper = new AppDbHelper(context);
			// Matches on both name and URL, and with no return value a delete that fails or
			// matches nothing looks the same to the caller.
			appDbHelper.execSql(NavFavoriteSiteSql.deleteFavorite(siteName, siteUrl));
		} catch (Exception e) {
			Log.e("WebSiteHelper", e.toString());
		} finally {
			if(appDbHelper != null) {
                appDbHelper.close();
            }
		}
    }
}
