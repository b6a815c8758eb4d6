/*
 * Tile command that delegates the mobile data toggle to SystemToggleManager.toggleMobileData; this
 * class neither reads the current state nor opens a fallback screen.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches mobile data.
 */
public class DataConnectionCommand extends ToggleCommand {

    public DataConnectionCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        SystemToggleManager.toggleMobileData(context);
    }
}
