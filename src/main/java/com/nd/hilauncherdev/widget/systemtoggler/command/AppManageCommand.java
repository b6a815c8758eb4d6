/*
 * Tile command that opens the system list of installed applications through
 * Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, in a new task.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the installed applications list.
 */
public class AppManageCommand extends ToggleCommand {

    public AppManageCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
    }
}
