/*
 * execute asks for the opposite of the current wifi state, and falls back to ToggleCommand's
 * startSettings whenever that request does not go through.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches wifi; where the system refuses, the wifi settings open.
 */
public class WifiCommand extends ToggleCommand {

    public WifiCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean done = false;
        try {
            // A missing manager or a false return from setWifiEnabled leaves done false, just as a
            // SecurityException does.
            done = wm != null && wm.setWifiEnabled(!wm.isWifiEnabled());
        } catch (SecurityException e) {
            done = false;
        }
        if (!done) {
            startSettings(context, Settings.ACTION_WIFI_SETTINGS);
        }
    }
}
