package com.nd.hilauncherdev.drawer.view.searchbox.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot words of the search box. fetchHotWords reads them from the hot-word server (base URL in
 * the string hotword_server_url) and keeps the last good list in the "hotword" preferences, from
 * where getHotWords serves the pages that the hot-word bar shows.
 *
 * Server replies (JSON): GET hotwords gives [{title,url,type,identifier}...]; GET interval gives
 * [seconds between hot-word fetches, seconds between search-update checks (0: no checks)].
 */
public class HotWordData {

    /** Seconds between hot-word fetches when the server does not say (12 hours). */
    static final int DEFAULT_INTERVAL = 43200;

    private static final String PREFS = "hotword";

    private static final String KEY_WORDS = "hot_words";

    /** The kept words, read from the preferences on first use. */
    private static List<HotWord> cache;

    /**
     * A page of at most size words: the fixed words (type "4") first when withFixed is set, then
     * the other words from the offset-th on, running round to the start. Empty when no words have
     * been fetched yet. The words are copies, so the caller may change them.
     */
    public static List<HotWord> getHotWords(Context context, int size, int offset, boolean withFixed) {
        List<HotWord> all = loadCache(context);
        List<HotWord> page = new ArrayList<HotWord>();
        List<HotWord> others = new ArrayList<HotWord>();
        for (HotWord word : all) {
            if ("4".equals(word.type)) {
                if (withFixed && page.size() < size) {
                    page.add(copy(word));
                }
            } else {
                others.add(word);
            }
        }
        int n = others.size();
        if (n == 0) {
            return page;
        }
        int start = ((offset % n) + n) % n;
        for (int i = 0; i < n && page.size() < size; i++) {
            page.add(copy(others.get((start + i) % n)));
        }
        return page;
    }

    /**
     * Reads the hot words from the server; a non-empty list replaces the kept one.
     * Throws when the server cannot be reached or its reply is not a word list.
     */
    public static List<HotWord> fetchHotWords() throws Exception {
        Context context = DataPaths.getContext();
        String reply = httpGet(context.getString(R.string.hotword_server_url) + "hotwords");
        List<HotWord> words = parse(reply);
        if (!words.isEmpty()) {
            synchronized (HotWordData.class) {
                cache = words;
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(KEY_WORDS, reply).commit();
            }
        }
        return words;
    }

    /**
     * Reads from the server {seconds between hot-word fetches, seconds between search-update
     * checks}; a missing or non-positive first value gives the default of 12 hours.
     */
    public static int[] fetchRefreshInterval() throws Exception {
        Context context = DataPaths.getContext();
        JSONArray reply = new JSONArray(httpGet(context.getString(R.string.hotword_server_url) + "interval"));
        int[] params = new int[]{reply.optInt(0, DEFAULT_INTERVAL), reply.optInt(1, 0)};
        if (params[0] <= 0) {
            params[0] = DEFAULT_INTERVAL;
        }
        return params;
    }

    private static synchronized List<HotWord> loadCache(Context context) {
        if (cache == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            try {
                cache = parse(prefs.getString(KEY_WORDS, "[]"));
            } catch (Exception e) {
                cache = new ArrayList<HotWord>();
            }
        }
        return cache;
    }

    private static List<HotWord> parse(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        List<HotWord> words = new ArrayList<HotWord>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            String title = item.optString("title", "");
            if (title.length() == 0) {
                continue;
            }
            HotWord word = new HotWord(title, item.optString("url", ""), item.optString("type", ""));
            word.identifier = item.optString("identifier", "");
            words.add(word);
        }
        return words;
    }

    private static HotWord copy(HotWord word) {
        HotWord copy = new HotWord(word.title, word.url, word.type);
        copy.identifier = word.identifier;
        copy.textColor = word.textColor;
        return copy;
    }

    /** The body of a GET that answers 200, read as UTF-8. */
    static String httpGet(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
