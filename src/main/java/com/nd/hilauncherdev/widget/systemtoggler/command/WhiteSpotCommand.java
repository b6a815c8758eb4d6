/*
 * Tile command that opens the app's HomeSettingsActivity in a new task through the base start
 * helper. The result of start is ignored, so nothing else opens if the activity cannot be started.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.settings.HomeSettingsActivity;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the home settings, where the floating white spot is set.
 */
public class WhiteSpotCommand extends ToggleCommand {

    public WhiteSpotCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        Intent intent = new Intent(context, HomeSettingsActivity.class);
        start(context, intent);
    }
}
