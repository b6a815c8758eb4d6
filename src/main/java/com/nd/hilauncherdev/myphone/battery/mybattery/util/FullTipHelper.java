package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;

/**
 * The sound of the full-charge notification.
 */
public class FullTipHelper {

    /**
     * The ring the user picked in the battery settings, else the system's notification sound.
     */
    public static Uri build(Context context) {
        String uri = BatterySettings.getInstance(context).getPreferences(context)
                .getString("SettingLowhitVibrateAndRingUriToString", null);
        if (uri != null && uri.length() > 0) {
            return Uri.parse(uri);
        }
        return Settings.System.DEFAULT_NOTIFICATION_URI;
    }
}
