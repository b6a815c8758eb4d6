package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nd.hilauncherdev.datamodel.DataPaths;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * What the launcher asks about the phone: model, system and app versions, ids, network, storage
 * and the device class that picks lighter features.
 */
public class DeviceUtil {

    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"
    };

    private static Boolean lowEnd;

    /** Works out the device class once, when the launcher starts. */
    public static void initialize() {
        lowEnd = null;
        isLowEndDevice();
    }

    /**
     * True on a low-RAM or single-core phone. Such phones get the memory-only cleaner instead of
     * the deep scan.
     */
    public static boolean isLowEndDevice() {
        if (lowEnd == null) {
            boolean low = Runtime.getRuntime().availableProcessors() <= 1;
            Context context = DataPaths.getContext();
            if (!low && context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                low = am != null && am.isLowRamDevice();
            }
            lowEnd = low;
        }
        return lowEnd;
    }

    /** True when the screen is narrower than 320dp, so the dock holds one cell fewer. */
    public static boolean hasReducedDock() {
        return Resources.getSystem().getConfiguration().screenWidthDp < 320;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** The Android release, e.g. "4.4.2". */
    public static String getFirmwareVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** versionName of this app. */
    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /** versionName of the package, or "" when it is not installed. */
    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Same as {@link #getVersionName(Context, String)}: the installed version of an app. */
    public static String getAppVersion(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    /** Remembers the installed version of a shop app under its id. */
    public static void saveAppVersion(String appId, String version) {
        Context context = DataPaths.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("app_versions", Context.MODE_PRIVATE);
        prefs.edit().putString(appId, version).apply();
    }

    /** The device id, or the Android id where the phone id may not be read. */
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            // no READ_PHONE_STATE: fall back below
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** MCC+MNC of the SIM, e.g. "46000"; null when there is no SIM. */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String op = tm.getSimOperator();
        return op == null || op.length() == 0 ? null : op;
    }

    /** First IPv4 address of a network interface that is up and not loopback, or "". */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile" or "none", as sent to the theme shop. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** True when the external storage is mounted and writable. */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /** Path of the su binary, or "" when the phone has none. */
    public static String getSuPath() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return "";
    }
}
