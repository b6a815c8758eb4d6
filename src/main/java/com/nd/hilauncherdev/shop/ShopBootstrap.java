package com.nd.hilauncherdev.shop;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.Md5Util;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Start-up of the theme shop client: keeps the application context that the shop's helpers
 * (session, data loader, URLs) use.
 */
public class ShopBootstrap {

    /** The shop's folder (no separator at the end). */
    public static final String BASE_DIR = DataPaths.BASE_DIR + "themeshop";

    /** Downloaded images, one file a URL. */
    public static final String cacheDir = BASE_DIR + "/cache/";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Initialises from a shop screen; the activity is where sign-in dialogs would show.
     */
    public static void init(Context context, Activity activity) {
        init(context);
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The domestic store (theme_store_url) serves a Chinese system, the other one the rest. */
    public static boolean isDomestic() {
        return DeviceUtil.isChineseLocale(appContext);
    }

    public static boolean isChineseEdition() {
        return isDomestic();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String httpGet(String url) {
        return httpGet(url, "utf-8");
    }

    /** The body of a GET in that charset, or null when the request fails. */
    public static String httpGet(String url, String charset) {
        byte[] body = fetch(url);
        try {
            return body == null ? null : new String(body, charset);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Where the file of that URL is cached under dir. */
    public static String getCachePath(String url, String dir) {
        return dir + Md5Util.md5Encoded(url);
    }

    /** Saves what the URL answers to dst; false when nothing came. */
    public static boolean download(String url, String dst) {
        byte[] body = fetch(url);
        if (body == null) {
            return false;
        }
        try {
            File f = new File(dst);
            f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            new File(dst).delete();
            return false;
        }
    }
}
