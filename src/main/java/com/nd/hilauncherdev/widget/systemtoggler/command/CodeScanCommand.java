/*
 * Tile command that delegates to SystemToggleManager.startQrCodeScan with the given context; the
 * screen argument is ignored and no result is checked.
 */
package com.nd.hilauncherdev.widget.systemtoggler.command;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Starts a QR code scanner.
 */
public class CodeScanCommand extends ToggleCommand {

    public CodeScanCommand(ShortcutInfo shortcutInfo) {
        super(shortcutInfo);
    }

    @Override
    public void execute(Context context, int screen) {
        SystemToggleManager.startQrCodeScan(context);
    }
}
