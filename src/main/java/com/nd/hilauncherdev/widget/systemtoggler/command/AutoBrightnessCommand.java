/*
 * Tile command that moves the brightness to the next step of a cycle read from
 * SystemToggleManager.getBrightnessLevel. It writes the system setting, then saves the new level
 * in the "brightness" preference.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.ContentResolver;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Steps the brightness: low, middle, high, automatic, then low again.
 */
public class AutoBrightnessCommand extends ToggleCommand {

    static final int LOW = 30;
    static final int MIDDLE = 128;
    static final int HIGH = 255;

    public AutoBrightnessCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        // Level 0 sets manual mode with LOW (30), 1 sets MIDDLE (128) and 2 sets HIGH (255). Any
        // other value switches to automatic mode.
        int level = SystemToggleManager.getBrightnessLevel(context);
        ContentResolver cr = context.getContentResolver();
        boolean done;
        if (level == 0) {
            // Because of the &&, the raw brightness is written only once manual mode was set. If
            // putSystemInt failed, it has already opened the display settings.
            done = putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.ACTION_DISPLAY_SETTINGS)
                    && Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, LOW);
        } else if (level == 1) {
            done = putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS, MIDDLE, Settings.ACTION_DISPLAY_SETTINGS);
        } else if (level == 2) {
            done = putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS, HIGH, Settings.ACTION_DISPLAY_SETTINGS);
        } else {
            done = putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.ACTION_DISPLAY_SETTINGS);
        }
        // The level is read again after the write, and nothing is saved when a write failed.
        if (done) {
            SystemToggleManager.getPreferences(context).edit()
                    .putInt("brightness", SystemToggleManager.getBrightnessLevel(context)).commit();
        }
    }
}
