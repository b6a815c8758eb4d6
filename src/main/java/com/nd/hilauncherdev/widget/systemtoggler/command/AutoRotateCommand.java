/*
 * Tile command that flips Settings.System.ACCELEROMETER_ROTATION between 1 and 0 and mirrors the
 * new state in the "autoRotate" preference.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches screen auto-rotation.
 */
public class AutoRotateCommand extends ToggleCommand {

    public AutoRotateCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        // When rotation is currently enabled this gives 0 (off); when disabled it gives 1 (on).
        int value = SystemToggleManager.isAutoRotateEnabled(context) ? 0 : 1;
        // The preference follows only a successful write; otherwise the display settings have
        // opened.
        if (putSystemInt(context, Settings.System.ACCELEROMETER_ROTATION, value, Settings.ACTION_DISPLAY_SETTINGS)) {
            SystemToggleManager.getPreferences(context).edit().putBoolean("autoRotate", value == 1).commit();
        }
    }
}
