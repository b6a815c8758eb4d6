package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The cleaning whitelist: packages that are never cleaned, kept in preferences as
 * package name to true.
 */
public class WhiteListManager {

    static final String PREFS = "clean_whitelist";

    private static WhiteListManager instance;

    private final SharedPreferences prefs;

    private WhiteListManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized WhiteListManager getInstance(Context context) {
        if (instance == null) {
            instance = new WhiteListManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Package name to Boolean.TRUE for each whitelisted package.
     */
    public Map<String, Boolean> getWhiteList() {
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (Boolean.TRUE.equals(e.getValue())) {
                map.put(e.getKey(), Boolean.TRUE);
            }
        }
        return map;
    }

    /** Puts the package on the whitelist, or takes it off. */
    public void setWhiteListed(String packageName, boolean on) {
        if (on) {
            prefs.edit().putBoolean(packageName, true).commit();
        } else {
            prefs.edit().remove(packageName).commit();
        }
    }
}
