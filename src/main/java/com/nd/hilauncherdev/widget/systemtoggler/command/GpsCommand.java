/*
 * Tile command that only opens Settings.ACTION_LOCATION_SOURCE_SETTINGS in a new task, leaving the
 * user to switch location there; it writes nothing itself.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the location settings, where apps may switch GPS.
 */
public class GpsCommand extends ToggleCommand {

    public GpsCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
