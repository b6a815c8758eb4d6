/*
 * Tile command that reads ContentResolver's global automatic sync flag and writes its opposite,
 * with no fallback screen and no preference write.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.ContentResolver;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches automatic account sync.
 */
public class AutoSyncCommand extends ToggleCommand {

    public AutoSyncCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        ContentResolver.setMasterSyncAutomatically(!ContentResolver.getMasterSyncAutomatically());
    }
}
