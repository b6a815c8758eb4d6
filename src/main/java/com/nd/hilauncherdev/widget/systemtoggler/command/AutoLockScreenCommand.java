/*
 * Tile command that inverts the "autoLockScreen" preference, starting from false when the key was
 * never set; no system setting is touched.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches the app's own automatic screen lock.
 */
public class AutoLockScreenCommand extends ToggleCommand {

    public AutoLockScreenCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        flipPreference(context, "autoLockScreen");
    }
}
