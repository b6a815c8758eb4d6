package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the airplane mode settings, where apps may switch it.
 */
public class FlyModeCommand extends ToggleCommand {

    public FlyModeCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }
}
