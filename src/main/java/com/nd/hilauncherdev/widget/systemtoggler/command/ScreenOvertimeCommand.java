/*
 * Tile command that reads the screen-off timeout, picks the next entry of TIMEOUTS and writes it.
 * When the write succeeds, the new value is saved in the "screenOvertime" preference.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Steps the screen timeout through 15 s, 30 s, 1, 3, 10 and 30 minutes and never.
 */
public class ScreenOvertimeCommand extends ToggleCommand {

    /** The timeouts in milliseconds; the last one stands for never. */
    static final int[] TIMEOUTS = {15000, 30000, 60000, 180000, 600000, 1800000, Integer.MAX_VALUE};

    public ScreenOvertimeCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        // A missing setting reads as 15000 (15 s).
        int current = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[0]);
        int next = TIMEOUTS[0];
        for (int i = 0; i < TIMEOUTS.length; i++) {
            // An exact match moves one step on, wrapping from the last entry to 15000. A value
            // between entries snaps up: 45000 gives 60000, while 60000 gives 180000. The last
            // entry is Integer.MAX_VALUE, so the loop always breaks.
            if (current <= TIMEOUTS[i]) {
                next = TIMEOUTS[(current == TIMEOUTS[i] ? i + 1 : i) % TIMEOUTS.length];
                break;
            }
        }
        if (putSystemInt(context, Settings.System.SCREEN_OFF_TIMEOUT, next, Settings.ACTION_DISPLAY_SETTINGS)) {
            SystemToggleManager.getPreferences(context).edit().putInt("screenOvertime", next).commit();
        }
    }
}
