package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches the large capacity (mass storage) mode the app keeps.
 */
public class LargeCapacityCommand extends ToggleCommand {

    public LargeCapacityCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        flipPreference(context, "largeCapacity");
    }
}
