/*
 * Tile command that opens the storage settings and records the current SD card mount state in the
 * "mountSdcard" preference.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the storage settings, where the SD card is mounted or unmounted.
 */
public class MountSdCardCommand extends ToggleCommand {

    public MountSdCardCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        startSettings(context, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // The state is read right after the screen is started, before the user can act there, so
        // it is the state as of the tap.
        SystemToggleManager.getPreferences(context).edit().putBoolean("mountSdcard", SystemToggleManager.isSdCardMounted()).commit();
    }
}
