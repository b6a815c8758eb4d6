/*
 * Handles a font change in two steps: the modify action saves the "fontStylePath" extra as the
 * font style and re-broadcasts the same intent under the refresh action, which
 * LauncherReceiverManager also routes to this handler; the refresh action makes the folder menu
 * reload app names.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.data.cache.LauncherCacheManager;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.settings.SettingsPreferences;

class AppNameFontReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    AppNameFontReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT")) {
                String fontPath = intent.getStringExtra("fontStylePath");
                SettingsPreferences.getInstance2().setFontStyle(fontPath);
                // Changing the action on the received intent keeps its extras for the second pass.
                intent.setAction("nd.panda.action.internal.refresh.app.name");
                launcherReceivers.launcher.sendBroadcast(intent);
            } else if (intent.getAction().equals("nd.panda.action.internal.refresh.app.name")) {
                launcherReceivers.launcher.getFolderMenu().refreshAppNames();
            }
            // Runs for both actions, so a font change that comes back as a refresh refreshes the
            // launcher cache a second time.
            LauncherCacheManager.getInstance().refresh();
        }
    }

}
