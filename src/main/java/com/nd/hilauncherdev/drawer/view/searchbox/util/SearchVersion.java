package com.nd.hilauncherdev.drawer.view.searchbox.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A counter per search kind: each new search takes the next version, and a running search whose
 * version is older than the current one drops its result.
 */
public class SearchVersion {

    private static final Map<String, Long> versions = new HashMap<String, Long>();

    public static synchronized long current(String key) {
        Long v = versions.get(key);
        return v == null ? 0 : v;
    }

    public static synchronized long next(String key) {
        long v = current(key) + 1;
        versions.put(key, v);
        return v;
    }
}
