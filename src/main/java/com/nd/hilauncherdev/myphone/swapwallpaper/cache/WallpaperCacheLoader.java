/*
 * Background job that picks the next wallpaper to show. It reads the chosen type ids from
 * preferences, loads the unused rows and all rows of the Wallpaper table into the owner, and trims
 * the table to the configured cache size. A trim runs only if none is recorded, the last one was
 * over a minute ago, or a one-key delete is pending. If no unused row remains and
 * LocalWallpaperHelper reports availability, it fetches a list through the owner, saves it and
 * queries again. It ends by passing the first unused row, or a no-wallpaper notice, to the owner
 * with the given handler and flags.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mywallpaper.helper.LocalWallpaperHelper;
import com.nd.hilauncherdev.myphone.swapwallpaper.db.WallpaperDatabase;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperListResult;

import java.util.List;

class WallpaperCacheLoader implements Runnable {

    private final Context context;
    private final Handler handler;
    private final int flags;
    private final SharedPreferences preferences;
    final WallpaperCacheManager owner;

    WallpaperCacheLoader(WallpaperCacheManager owner,
                         SharedPreferences preferences, Context context,
                         Handler handler, int flags) {
        this.owner = owner;
        this.preferences = preferences;
        this.context = context;
        this.handler = handler;
        this.flags = flags;
    }

    public void run() {
        String tagParam = "";
        String[] typeIds = null;
        // Set before any query; only the no-wallpaper exits below reset it to false.
        WallpaperCacheManager.refreshing = true;
        // 获取设置的类型Id, 默认是0
        String typeId = this.preferences.getString("wallpaper_type_id", "0");
        String pendingSql;
        String[] pendingArgs;
        String allSql;
        String[] allArgs;
        // Type id "0" means all types. Otherwise it is a comma list: "3,7" gives the tag
        // "&Tagid=3|7" (sent URL-encoded, "3%7C7") and the args {"3","7"}.
        if (typeId.equals("0")) {
            pendingSql = "select * from Wallpaper where isUsed=? order by id";
            pendingArgs = new String[]{"0"};
            allSql = "select * from Wallpaper where 1=1 order by id";
            allArgs = new String[0];
        } else {
            tagParam = "&Tagid=" + Uri.encode(typeId.replace(",", "|"));
            allArgs = typeId.split(",");
            // Here isUsed='0' is written into the SQL, so the bound arguments hold only the type
            // ids.
            pendingSql = "select * from Wallpaper where isUsed='0' and typeId in(" + WallpaperCacheManager.typeIdsClause(this.owner, allArgs) + ")" + "order by id";
            allSql = "select * from Wallpaper where typeId in(" + WallpaperCacheManager.typeIdsClause(this.owner, allArgs) + ")";
            typeIds = allArgs;
            pendingArgs = allArgs;
        }
        // Both lists live on the owner, where other code shares them: unused rows in
        // usedWallpapers, every row in scope in allWallpapers.
        this.owner.usedWallpapers = WallpaperDatabase.query(this.context, pendingSql, pendingArgs);
        this.owner.allWallpapers = WallpaperDatabase.query(this.context, allSql, allArgs);
        this.owner.deleteOneKey = this.preferences.getBoolean("delete_one_key_wpaper", false);

        // -1 means no trim time is stored yet, which forces a trim; for example, with a trim 30
        // seconds ago and no one-key delete, the block is skipped.
        long limitCacheTime = this.owner.settings.getLong("limit_cache_sp_time", -1L);
        // 1分钟
        if ((limitCacheTime == -1L) || (System.currentTimeMillis() - limitCacheTime > 1*60*1000L) || this.owner.deleteOneKey) {
            // 缓存数量上限, 默认是50
            String cacheName = this.preferences.getString("wallpaper_cache_size", "50");
            // Choosing the unlimited option, matched by its localized text, turns trimming off;
            // any other value must parse as an integer, or parseInt throws NumberFormatException.
            if (!cacheName.equals(this.context.getString(R.string.swap_wallpaper_unlimited))) {
                int cacheNum = Integer.parseInt(cacheName);
                List cachedList = WallpaperDatabase.query(this.context, "select * from Wallpaper where 1=1 order by id", new String[0]);
                // Only a surplus is deleted: with 70 rows and a limit of 50, the subquery uses
                // limit '20' and removes 20 ids.
                if ((cachedList != null) && (cachedList.size() - cacheNum > 0)) {
                    WallpaperDatabase.execute(this.context,
                            String.format("delete from Wallpaper where id in(select id from Wallpaper limit '%s')",
                                    new Object[]{Integer.valueOf(cachedList.size() - cacheNum)}));
                }
                // Queued through ThreadUtil; that task trims with the same limit, then stamps the
                // trim time and clears the one-key flag.
                ThreadUtil.execute(new CacheTrimTask(this, this.context, cacheNum, this.preferences));
            }
        }

        // A refill from the list request happens only when no unused row is left and
        // LocalWallpaperHelper.isAvailable is true; otherwise the rows loaded above are used.
        if (((this.owner.usedWallpapers == null) || (this.owner.usedWallpapers.size() < 1))
                && LocalWallpaperHelper.isAvailable(this.context)) {
            // A null result is given error code -1, so it takes the same no-wallpaper exit as a
            // nonzero error code.
            WallpaperListResult listResult = this.owner.requestWallpaperList(tagParam);
            if (listResult == null) {
                listResult = new WallpaperListResult();
                listResult.setErrorCode(-1);
            }
            if (listResult.getErrorCode() != 0) {
                // 无可用壁纸
                this.owner.notifyNoWallpaper(this.context, this.handler, this.flags);
                WallpaperCacheManager.refreshing = false;
                return;
            }
            this.owner.wallpaperList = listResult.getWallpapers();
            // An empty or null list also ends with a no-wallpaper notice, and refreshing is reset
            // before returning.
            if ((this.owner.wallpaperList == null) || this.owner.wallpaperList.size() <= 0) {
                this.owner.notifyNoWallpaper(this.context, this.handler, this.flags);
                WallpaperCacheManager.refreshing = false;
                return;
            }
            // For all types the query inlines isUsed as '0' and typeIds is still null, so no
            // arguments are bound.
            if (typeId.equals("0")) {
                pendingSql = String.format("select * from Wallpaper where isUsed='%s' order by id", new Object[]{Integer.valueOf(0)});
            } else {
                pendingSql = "select * from Wallpaper where isUsed='0' and typeId in(" + WallpaperCacheManager.typeIdsClause(this.owner, typeIds) + ")";
            }

            // Saves what buildWallpaperUpdate builds from the fetched list and the rows already
            // stored, then reloads the unused rows.
            WallpaperDatabase.save(this.context,
                    this.owner.buildWallpaperUpdate(this.owner.wallpaperList, this.owner.allWallpapers),
                    LocalWallpaperHelper.getDefaultSource());
            this.owner.usedWallpapers = WallpaperDatabase.query(this.context, pendingSql, typeIds);
        }

        // The first row returned becomes currentWallpaper and goes to the owner's notifier;
        // refreshing stays true on this path.
        if ((this.owner.usedWallpapers != null) && (this.owner.usedWallpapers.size() > 0)) {
            this.owner.currentWallpaper = (WallpaperInfo) this.owner.usedWallpapers.get(0);
            this.owner.notifyCurrentWallpaper(this.context, this.handler, this.flags, this.owner.currentWallpaper);
        } else {
            this.owner.notifyNoWallpaper(this.context, this.handler, this.flags);
            WallpaperCacheManager.refreshing = false;
        }
    }
}
