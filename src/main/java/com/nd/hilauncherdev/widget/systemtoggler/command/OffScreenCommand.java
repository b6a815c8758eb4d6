package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.app.admin.DevicePolicyManager;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Turns the screen off and locks it (needs the app to be a device admin).
 */
public class OffScreenCommand extends ToggleCommand {

    public OffScreenCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            dpm.lockNow();
        } catch (Exception e) {
            // not a device admin: the security settings let the user grant it
            startSettings(context, Settings.ACTION_SECURITY_SETTINGS);
        }
    }
}
