/*
 * Tile command that switches the ringer between normal and silent through AudioManager, opening
 * the sound settings when the change is refused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches between ringing and silent.
 */
public class OnlyRingCommand extends ToggleCommand {

    public OnlyRingCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service nothing happens.
        if (am == null) {
            return;
        }
        try {
            // Normal goes to silent; any other mode, vibrate included, goes to normal.
            am.setRingerMode(am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_SILENT
                    : AudioManager.RINGER_MODE_NORMAL);
        } catch (SecurityException e) {
            // Reached when setRingerMode throws a SecurityException, so the user can change the
            // mode by hand.
            startSettings(context, Settings.ACTION_SOUND_SETTINGS);
        }
    }
}
