/*
 * Tile command that opens the system date and time settings through Settings.ACTION_DATE_SETTINGS
 * in a new task; the screen argument is unused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the date and time settings.
 */
public class ClockCommand extends ToggleCommand {

    public ClockCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_DATE_SETTINGS);
    }
}
