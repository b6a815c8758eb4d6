package com.nd.hilauncherdev.myphone.battery.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.receiver.BatteryPointLogReceiver;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;

/**
 * Battery readings and the system switches that the battery manager reads and changes.
 */
public class BatteryHelper {

    /** Half an hour: the battery curve keeps one level per half-hour slot. */
    private static final long GUARD_INTERVAL = 30 * 60 * 1000L;

    /** Last level seen, used when no context is at hand. */
    private static int lastLevel = -1;

    /**
     * Sets a repeating alarm that sends BatteryPointLogReceiver a broadcast every half hour, so
     * the day's battery curve and the records are kept. Setting it again replaces the old one.
     */
    public static void startGuard(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(context, BatteryPointLogReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, flags);
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + GUARD_INTERVAL,
                GUARD_INTERVAL, pi);
    }

    /**
     * Splits a time in milliseconds into the digits of its hours and minutes:
     * {hour tens, hour units, minute tens, minute units}. 3,900,000 ms gives {0, 1, 0, 5}.
     */
    public static int[] splitLeftTime(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long minutes = millis / 60000L;
        return toDigits((int) (minutes / 60), (int) (minutes % 60));
    }

    /**
     * As splitLeftTime, for a time given in hours: 2.25 gives {0, 2, 1, 5}.
     */
    public static int[] splitDigits(double hours) {
        if (hours < 0) {
            hours = 0;
        }
        int totalMinutes = (int) Math.round(hours * 60);
        return toDigits(totalMinutes / 60, totalMinutes % 60);
    }

    private static int[] toDigits(int hours, int minutes) {
        if (hours > 99) {
            hours = 99;
        }
        return new int[]{hours / 10, hours % 10, minutes / 10, minutes % 10};
    }

    /**
     * Battery level in percent from a battery-changed intent; a null intent reads the system's
     * sticky one.
     */
    public static int getBatteryLevel(Context context, Intent intent) {
        if (intent == null && context != null) {
            intent = context.getApplicationContext().registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        return parseLevel(intent);
    }

    /**
     * The current battery level in percent, or the last one seen when there is no application
     * context; 0 when none is known.
     */
    public static int getCurrentLevel() {
        Context context = DataPaths.getContext();
        if (context != null) {
            try {
                return getBatteryLevel(context, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Math.max(lastLevel, 0);
    }

    /**
     * Level in percent from the "level" and "scale" extras of a battery-changed intent.
     */
    public static int parseLevel(Intent intent) {
        if (intent == null) {
            return Math.max(lastLevel, 0);
        }
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        if (scale <= 0) {
            scale = 100;
        }
        lastLevel = level * 100 / scale;
        return lastLevel;
    }

    /** 1 when Wi-Fi is on, 0 otherwise. */
    public static int getWifiState(Context context) {
        return SystemToggleManager.isWifiEnabled(context) ? 1 : 0;
    }

    @SuppressWarnings("deprecation")
    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (wm != null) {
                wm.setWifiEnabled(enabled);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean isAutoSyncEnabled() {
        return SystemToggleManager.isAutoSyncEnabled();
    }

    public static void setAutoSyncEnabled(Context context, boolean enabled) {
        try {
            ContentResolver.setMasterSyncAutomatically(enabled);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean isGpsEnabled(Context context) {
        return SystemToggleManager.isGpsEnabled(context);
    }

    /**
     * Turns the GPS provider on or off where the app may write secure settings.
     */
    @SuppressWarnings("deprecation")
    public static void setGpsEnabled(Context context, boolean enabled) {
        try {
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
                    LocationManager.GPS_PROVIDER, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Screen brightness, 0 to 255. */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets a manual screen brightness (0 to 255), turning automatic brightness off.
     */
    public static void setBrightness(Context context, int brightness) {
        ContentResolver cr = context.getContentResolver();
        try {
            Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS,
                    Math.max(0, Math.min(255, brightness)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (tm != null && Build.VERSION.SDK_INT >= 26) {
                tm.setDataEnabled(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The battery level (percent) at which the system's power saving starts; 0 when it never
     * starts by itself.
     */
    public static int getPowerSaveLevel(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "low_power_trigger_level", 0);
    }

    public static void setPowerSaveLevel(Context context, int level) {
        try {
            Settings.Global.putInt(context.getContentResolver(), "low_power_trigger_level", level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Removes the status bar battery notification. */
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(BatteryNotificationService.NOTIFICATION_ID);
        }
    }

    /** Screen-off timeout in milliseconds. */
    public static int getScreenOffTimeout(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    /** The ring volume; 0 means the phone does not ring. */
    public static int getRingVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null ? am.getStreamVolume(AudioManager.STREAM_RING) : 0;
    }

    /** 1 when the phone vibrates on ring, 0 otherwise. */
    public static int getVibrateState(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0) == 1 ? 1 : 0;
    }

    /** 1 when the ringer is in vibrate mode (vibrates while silent), 0 otherwise. */
    public static int getVibrateInSilentState(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ? 1 : 0;
    }

    /** 1 when touch feedback vibration is on, 0 otherwise. */
    public static int getHapticFeedback(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
    }
}
