/*
 * Tile command that opens the system sound settings through Settings.ACTION_SOUND_SETTINGS in a
 * new task; it changes no ringer value itself.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the sound settings to choose the ringtone.
 */
public class RingCommand extends ToggleCommand {

    public RingCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_SOUND_SETTINGS);
    }
}
