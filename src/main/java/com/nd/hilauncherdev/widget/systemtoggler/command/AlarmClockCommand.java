/*
 * Tile command that opens the alarm list through AlarmClock.ACTION_SHOW_ALARMS, or the date
 * settings when no activity handles that intent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the alarms of the clock app.
 */
public class AlarmClockCommand extends ToggleCommand {

    public AlarmClockCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        // start returns false when nothing could be started, which selects the fallback.
        if (!start(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS))) {
            startSettings(context, Settings.ACTION_DATE_SETTINGS);
        }
    }
}
