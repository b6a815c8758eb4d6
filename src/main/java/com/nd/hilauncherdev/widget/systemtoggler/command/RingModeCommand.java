/*
 * Tile command that delegates stepping the ringer mode to SystemToggleManager.switchRingMode with
 * the given context; the screen argument is not used here.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Steps the ringer mode: ring, vibrate, silent.
 */
public class RingModeCommand extends ToggleCommand {

    public RingModeCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        SystemToggleManager.switchRingMode(context);
    }
}
