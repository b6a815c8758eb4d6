package com.nd.hilauncherdev.myphone.swapwallpaper.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.swapwallpaper.db.WallpaperDatabase;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperListResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The wallpaper swap cache: the list of wallpapers of the chosen types (swap_wallpaper.db), fetched
 * from the wallpaper server when none is left unused, and their pictures in CACHE_DIR, trimmed to
 * the chosen size. loadNext hands the next unused wallpaper, downloaded, to the caller's handler.
 */
public class WallpaperCacheManager {

    /** Sent to the handler, arg1 = the caller's flags: obj is the WallpaperInfo with its path. */
    public static final int MSG_WALLPAPER = 1;

    /** Sent to the handler, arg1 = the caller's flags: no wallpaper is available. */
    public static final int MSG_NO_WALLPAPER = 0;

    public static final String CACHE_DIR = DataPaths.WALLPAPER_DIR + "swap/";

    /** True while a load runs. */
    static boolean refreshing;

    List usedWallpapers;

    List allWallpapers;

    List wallpaperList;

    WallpaperInfo currentWallpaper;

    boolean deleteOneKey;

    final Settings settings;

    private final Context context;

    private final SharedPreferences preferences;

    public WallpaperCacheManager(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("swap_wallpaper", Context.MODE_PRIVATE);
        settings = new Settings(preferences);
    }

    /** Finds the next wallpaper on a background thread and reports it to the handler. */
    public void loadNext(Handler handler, int flags) {
        if (refreshing) {
            ThreadUtil.execute(new CacheRefreshTask(this, context, handler, flags));
        } else {
            ThreadUtil.execute(new WallpaperCacheLoader(this, preferences, context, handler, flags));
        }
    }

    /** Placeholders for the type ids of an "in (...)" clause. */
    static String typeIdsClause(WallpaperCacheManager owner, String[] typeIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeIds.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static File[] cachedFiles() {
        File[] files = new File(CACHE_DIR).listFiles();
        return files == null ? new File[0] : files;
    }

    /** The number of cached pictures. */
    int getCacheSize() {
        return cachedFiles().length;
    }

    /** Deletes the oldest cached pictures until at most cacheSize are left. */
    static void trimCache(WallpaperCacheManager owner, Context context, int currentSize, int cacheSize) {
        File[] files = cachedFiles();
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - cacheSize; i++) {
            files[i].delete();
        }
    }

    /** Asks the wallpaper server for its list of the given types; null when it can't be had. */
    WallpaperListResult requestWallpaperList(String tagParam) {
        try {
            String json = new String(fetch(context.getString(R.string.swap_wallpaper_url) + "list?pageSize=20" + tagParam), "UTF-8");
            JSONObject obj = new JSONObject(json);
            WallpaperListResult result = new WallpaperListResult();
            result.setErrorCode(obj.getInt("errorCode"));
            List list = new ArrayList();
            JSONArray arr = obj.optJSONArray("wallpapers");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                WallpaperInfo info = new WallpaperInfo();
                info.id = o.getInt("id");
                info.typeId = o.getString("typeId");
                info.url = o.getString("url");
                info.description = o.optString("description");
                list.add(info);
            }
            result.setWallpapers(list);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The fetched wallpapers that the cache's list doesn't hold yet. */
    List buildWallpaperUpdate(List fetched, List cached) {
        List fresh = new ArrayList();
        for (Object f : fetched) {
            boolean known = false;
            for (Object c : cached == null ? new ArrayList() : cached) {
                known |= ((WallpaperInfo) c).id == ((WallpaperInfo) f).id;
            }
            if (!known) {
                fresh.add(f);
            }
        }
        return fresh;
    }

    void notifyNoWallpaper(Context context, Handler handler, int flags) {
        handler.sendMessage(Message.obtain(handler, MSG_NO_WALLPAPER, flags, 0));
    }

    /** Downloads the wallpaper's picture into the cache, marks it used and hands it on. */
    void notifyCurrentWallpaper(Context context, Handler handler, int flags, WallpaperInfo wallpaper) {
        try {
            File file = new File(CACHE_DIR + wallpaper.id + ".jpg");
            if (!file.exists()) {
                byte[] picture = fetch(wallpaper.url);
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                boolean written = false;
                try {
                    out.write(picture);
                    written = true;
                } finally {
                    try {
                        out.close();
                    } finally {
                        if (!written) {
                            file.delete();
                        }
                    }
                }
            }
            wallpaper.path = file.getAbsolutePath();
            WallpaperDatabase.execute(context, "update Wallpaper set isUsed=1 where id=?", wallpaper.id);
            handler.sendMessage(Message.obtain(handler, MSG_WALLPAPER, flags, 0, wallpaper));
        } catch (Exception e) {
            e.printStackTrace();
            notifyNoWallpaper(context, handler, flags);
        }
        refreshing = false;
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** Typed access to the cache's own preferences. */
    static class Settings {

        private final SharedPreferences prefs;

        Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        long getLong(String key, long def) {
            return prefs.getLong(key, def);
        }

        void putLong(String key, long value) {
            prefs.edit().putLong(key, value).commit();
        }
    }
}
