package com.nd.hilauncherdev.kitset.systemtoggler;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Reads and switches the system settings that the quick switches show (wifi, bluetooth, data,
 * GPS, brightness, ringer, flashlight...). States the app keeps itself live in the "system_toggler"
 * preferences; the switch views listen to them through getPreferences.
 */
public class SystemToggleManager {

    /**
     * Broadcast after the flashlight changes; the extra "flashToggle" holds the new state.
     */
    public static final String TOGGLE_ON_OFF_FLASHLIGHT = "com.nd.android.pandahome2.TOGGLE_ON_OFF_FLASHLIGHT";

    /**
     * Whether the flashlight is on, as last set or broadcast.
     */
    public static boolean flashOn = false;

    private static final String PREFS_NAME = "system_toggler";

    private static Context appContext;

    public static SharedPreferences getPreferences(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm != null ? bm.getAdapter() : null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Switches bluetooth; where the app may not, the bluetooth settings open instead.
     */
    public static void toggleBluetooth(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter == null) {
            return;
        }
        try {
            boolean done = adapter.isEnabled() ? adapter.disable() : adapter.enable();
            if (done) {
                return;
            }
        } catch (SecurityException e) {
            // not allowed: falls through to the settings screen
        }
        startSettings(context, Settings.ACTION_BLUETOOTH_SETTINGS);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when a SIM is ready, so that mobile data can be used.
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isMobileDataEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }

    /**
     * Switches mobile data; where the app may not, the mobile network settings open instead.
     */
    @SuppressWarnings("deprecation")
    public static void toggleMobileData(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && Build.VERSION.SDK_INT >= 26) {
            try {
                tm.setDataEnabled(!isMobileDataEnabled(context));
                return;
            } catch (SecurityException e) {
                // not allowed: falls through to the settings screen
            }
        }
        startSettings(context, Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    /**
     * 0 silent, 1 vibrate, 2 ring (AudioManager's ringer modes).
     */
    public static int getRingerMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null ? am.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Steps the ringer mode: ring, then vibrate, then silent, then ring again.
     */
    public static void switchRingMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        try {
            am.setRingerMode((am.getRingerMode() + 2) % 3);
        } catch (SecurityException e) {
            // Do-not-disturb access is needed to leave silent mode on some systems.
        }
    }

    /**
     * 0 automatic, 1 low, 2 middle, 3 high, -1 unknown.
     */
    public static int getBrightnessLevel(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            if (Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                return 0;
            }
            int value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
            if (value <= 85) {
                return 1;
            } else if (value <= 170) {
                return 2;
            }
            return 3;
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    public static boolean isAutoRotateEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static boolean isAutoSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isAutoLockScreenEnabled(Context context) {
        return getPreferences(context).getBoolean("autoLockScreen", false);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Read from the preferences once a switch view has asked for them; false before.
     */
    public static boolean isLargeCapacityEnabled() {
        return appContext != null && getPreferences(appContext).getBoolean("largeCapacity", false);
    }

    /**
     * Turns the camera torch on or off. On success the state is kept in flashOn and in the
     * "widgetFlashLight" preference, and TOGGLE_ON_OFF_FLASHLIGHT is broadcast.
     */
    public static void setFlashLight(Context context, boolean on) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        boolean done = false;
        try {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cm != null) {
                for (String id : cm.getCameraIdList()) {
                    Boolean hasFlash = cm.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (hasFlash != null && hasFlash) {
                        cm.setTorchMode(id, on);
                        done = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!done) {
            return;
        }
        flashOn = on;
        getPreferences(context).edit().putBoolean("widgetFlashLight", on).apply();
        Intent intent = new Intent(TOGGLE_ON_OFF_FLASHLIGHT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("flashToggle", on);
        context.sendBroadcast(intent);
    }

    /**
     * Opens a QR code scanner app.
     */
    public static void startQrCodeScan(Context context) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startOrTell(context, intent, R.string.qr_scanner_missing);
    }

    /**
     * Starts speech recognition. From an activity the results come back under request code
     * 11004.
     */
    public static void startVoiceSearch(Context context) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (context instanceof Activity) {
            try {
                ((Activity) context).startActivityForResult(intent, 11004);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.voice_search_missing, Toast.LENGTH_SHORT).show();
            }
        } else {
            startOrTell(context, intent, R.string.voice_search_missing);
        }
    }

    private static void startSettings(Context context, String action) {
        try {
            context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void startOrTell(Context context, Intent intent, int messageId) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
        }
    }

}
