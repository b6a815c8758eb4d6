/*
 * Tile command that opens the top-level system settings through Settings.ACTION_SETTINGS in a new
 * task; the screen argument is unused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the system settings.
 */
public class OthersCommand extends ToggleCommand {

    public OthersCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_SETTINGS);
    }
}
