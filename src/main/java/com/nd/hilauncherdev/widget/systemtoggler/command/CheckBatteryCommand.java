/*
 * Tile command that opens the app's own battery activity by class name within this context's
 * package. It falls back to the system battery usage summary when that activity cannot be started.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Opens the battery manager (its own screen, else the system battery usage).
 */
public class CheckBatteryCommand extends ToggleCommand {

    public CheckBatteryCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity");
        // start returns false when the activity could not be started.
        if (!start(context, intent)) {
            startSettings(context, Intent.ACTION_POWER_USAGE_SUMMARY);
        }
    }
}
