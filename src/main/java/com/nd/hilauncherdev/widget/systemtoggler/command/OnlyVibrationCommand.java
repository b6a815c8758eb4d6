/*
 * Tile command that switches the ringer between vibrate and normal through AudioManager, opening
 * the sound settings when the change is refused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches between vibrate only and ringing.
 */
public class OnlyVibrationCommand extends ToggleCommand {

    public OnlyVibrationCommand(ShortcutInfo shortcutInfo) {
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
            // Vibrate goes to normal; any other mode, silent included, goes to vibrate.
            am.setRingerMode(am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_NORMAL
                    : AudioManager.RINGER_MODE_VIBRATE);
        } catch (SecurityException e) {
            // Reached when setRingerMode throws a SecurityException, so the user can change the
            // mode by hand.
            startSettings(context, Settings.ACTION_SOUND_SETTINGS);
        }
    }
}
