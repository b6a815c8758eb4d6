package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.support.LauncherLifecycle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The navigation screen's sites: the default sites and their icons come from the site server
 * (base URL in the string nav_server_url; GET sites?count=N gives [{name,url,icon}]), the last
 * good list is kept in the "navigation" preferences and the icons as files in iconDir. Also holds
 * the list sizes shown: default sites, favourite sites and history entries. Registered with the
 * launcher's lifecycle observers; each launcher start reloads the sites in the background.
 */
public class NavigationLoader implements LauncherLifecycle {

    private static final String PREFS = "navigation";

    private static final String KEY_SITES = "sites";

    private static NavigationLoader instance;

    private static int siteCount = 11;

    private static int favoriteCount = 1;

    static int historyCount = 1;

    /** Where the site icons are saved, one file a site (getIconFileName). */
    static String iconDir;

    /** Added to the statistics label of the fourth default site when the system check is off. */
    static String labelSuffix = "_n";

    /** The default sites, as the server or the kept list gave them. */
    private static final List<SiteItem> sites = new ArrayList<SiteItem>();

    /** Icon URL of each known site, by name and by URL. */
    private static final Map<String, SiteItem> index = new HashMap<String, SiteItem>();

    /** The navigation screen to refresh when the sites are loaded. */
    private static volatile NavigationView view;

    private static Context appContext;

    public static synchronized NavigationLoader getInstance() {
        if (instance == null) {
            instance = new NavigationLoader();
        }
        return instance;
    }

    /** Sets how many default sites, favourites and history entries the screen shows. */
    public static void preload(int sites, int favorites, int history) {
        siteCount = Math.max(0, sites);
        favoriteCount = Math.max(0, favorites);
        historyCount = Math.max(0, history);
        getInstance();
    }

    @Override
    public void onLauncherStart(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            new NavigationStartTask(this, appContext).run();
        }
    }

    static void setView(NavigationView navigationView) {
        view = navigationView;
        if (appContext == null) {
            appContext = navigationView.getContext().getApplicationContext();
        }
        initialize();
    }

    /** Makes the icon folder and reads the kept site list. */
    static synchronized void initialize() {
        if (appContext == null) {
            return;
        }
        iconDir = appContext.getFilesDir().getPath() + "/navigation/icons/";
        new File(iconDir).mkdirs();
        if (sites.isEmpty()) {
            try {
                parse(appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SITES, "[]"));
            } catch (Exception e) {
                Log.e("NavigationLoader", e.toString());
            }
        }
    }

    /** Reads the default sites from the server; a good list replaces the kept one. */
    static void loadData(Context context) {
        try {
            String reply = httpGet(context.getString(R.string.nav_server_url) + "sites?count=" + siteCount);
            synchronized (NavigationLoader.class) {
                parse(reply);
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SITES, reply).commit();
            }
        } catch (Exception e) {
            Log.e("NavigationLoader", e.toString());
            return;
        }
        NavigationView navigationView = view;
        if (navigationView != null) {
            NavigationFavoriteSiteView grid = navigationView.getSitesView();
            refreshView(grid);
            grid.post(new FavoriteIconLoadTask(getDefaultSites(), context, grid));
        }
    }

    private static void parse(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        List<SiteItem> list = new ArrayList<SiteItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            SiteItem item = new SiteItem(o.optString("name"), o.optString("url"));
            item.iconUrl = o.optString("icon", null);
            list.add(item);
        }
        sites.clear();
        sites.addAll(list);
        index.clear();
        for (SiteItem item : list) {
            index.put(item.siteName, item);
            index.put(item.siteURL, item);
        }
    }

    /** Copies of the default sites (type 0), with their saved icons. */
    static synchronized List<SiteItem> getDefaultSites() {
        List<SiteItem> list = new ArrayList<SiteItem>();
        for (int i = 0; i < sites.size() && i < siteCount; i++) {
            SiteItem s = sites.get(i);
            SiteItem item = new SiteItem(s.siteName, s.siteURL);
            item.iconUrl = s.iconUrl;
            item.iconResId = R.drawable.nav_site_default;
            item.icon = getSiteIcon(s.siteName);
            list.add(item);
        }
        return list;
    }

    /**
     * Downloads the icon of the site of this name or URL when the server knows it and it is not
     * saved yet; true when a new icon was saved.
     */
    static boolean fetchSite(String key) {
        SiteItem item;
        synchronized (NavigationLoader.class) {
            item = key == null ? null : index.get(key);
        }
        if (item == null || item.iconUrl == null || iconDir == null) {
            return false;
        }
        String path = iconDir + getIconFileName(item.siteName);
        return !new File(path).exists() && BitmapUtils.downloadToFile(item.iconUrl, path);
    }

    /** Reloads the grid on its thread. */
    static void refreshView(NavigationFavoriteSiteView siteView) {
        if (siteView != null) {
            siteView.post(new ViewRefreshRunnable(siteView));
        }
    }

    static String getIconFileName(String siteName) {
        return Integer.toHexString(String.valueOf(siteName).hashCode()) + ".png";
    }

    /** The saved icon of the site, or null. */
    static Bitmap getSiteIcon(String siteName) {
        if (iconDir == null) {
            return null;
        }
        File f = new File(iconDir + getIconFileName(siteName));
        return f.isFile() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }

    private static String httpGet(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
