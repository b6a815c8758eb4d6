/*
 * Tile command that flips Settings.System.HAPTIC_FEEDBACK_ENABLED and mirrors the new value in the
 * "tactilityReaction" preference.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches the haptic feedback on touch.
 */
public class TactilityReactionCommand extends ToggleCommand {

    public TactilityReactionCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        // An unset value reads as 0, so a missing setting turns haptic feedback on, while any
        // nonzero value turns it off.
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 0 ? 1 : 0;
        // The preference follows only a successful write; otherwise the sound settings open.
        if (putSystemInt(context, Settings.System.HAPTIC_FEEDBACK_ENABLED, value, Settings.ACTION_SOUND_SETTINGS)) {
            SystemToggleManager.getPreferences(context).edit().putBoolean("tactilityReaction", value == 1).commit();
        }
    }
}
