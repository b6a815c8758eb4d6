package com.nd.hilauncherdev.widget.systemtoggler;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;

/**
 * Receives the broadcasts that change a quick switch's state (wifi, bluetooth, airplane mode,
 * ringer, location, data connection, flashlight, screen off, switch list edited) and hands each
 * to the subclass, which refreshes its tiles.
 */
public abstract class SystemSwitchToggleReceiver extends BroadcastReceiver {

    /**
     * Broadcast when the user edits the list of switches.
     */
    public static final String ACTION_WIDGET_MODIFY = "com.nd.android.pandahome2.widget.modify";

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(SystemToggleManager.TOGGLE_ON_OFF_FLASHLIGHT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ACTION_WIDGET_MODIFY);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceiveIntent(context, intent);
    }

    protected abstract void onReceiveIntent(Context context, Intent intent);
}
