/*
 * Receives toggle broadcasts for the top menu popup. It records the flashlight state from the
 * flashlight toggle action, switches the flashlight off when the screen turns off while it is
 * recorded as on, and refreshes the popup's toggles after every intent that has an action.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

class SystemToggleActionReceiver extends SystemSwitchToggleReceiver {

    final TopMenuPopup popup;
    
    SystemToggleActionReceiver(final TopMenuPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    protected void onReceiveIntent(Context context, Intent intent) {
        // Intents without an action are dropped before any state change or refresh.
        if (intent == null || intent.getAction() == null)
            return;

        if (intent.getAction().equals(SystemToggleManager.TOGGLE_ON_OFF_FLASHLIGHT)) {
            // A missing extra counts as off.
            SystemToggleManager.flashOn = intent.getBooleanExtra("flashToggle", false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // flashOn is shared static state, so this branch uses whatever the last flashlight
            // broadcast recorded.
            if (SystemToggleManager.flashOn) {
                SystemToggleManager.setFlashLight(popup.launcher, false);
            }
        }

        popup.refreshToggles();
    }
}
