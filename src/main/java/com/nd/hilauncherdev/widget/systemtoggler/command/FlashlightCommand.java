/*
 * Tile command that asks SystemToggleManager.setFlashLight for the opposite of the shared static
 * flashOn flag. The torch state is therefore taken from that flag, not read from the camera.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Switches the camera torch.
 */
public class FlashlightCommand extends ToggleCommand {

    public FlashlightCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        SystemToggleManager.setFlashLight(context, !SystemToggleManager.flashOn);
    }
}
