/*
 * Tile command that hands the bluetooth toggle entirely to SystemToggleManager.toggleBluetooth;
 * the screen argument is not used.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches bluetooth.
 */
public class BluetoothCommand extends ToggleCommand {

    public BluetoothCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        SystemToggleManager.toggleBluetooth(context);
    }
}
