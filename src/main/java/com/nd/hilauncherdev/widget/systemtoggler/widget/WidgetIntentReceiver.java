/*
 * Broadcast receiver for the switch widget that tracks the flashlight state and turns the
 * flashlight off when the screen goes off. It refreshes the widget's toggles after every intent
 * that has an action.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

class WidgetIntentReceiver extends SystemSwitchToggleReceiver {

    final SwitchWidget switchWidget;

    WidgetIntentReceiver(SwitchWidget widget) {
        super();
        switchWidget = widget;
    }

    @Override
    protected void onReceiveIntent(Context context, Intent intent) {
        // Intents without an action are ignored entirely, including the refresh.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(SystemToggleManager.TOGGLE_ON_OFF_FLASHLIGHT)) {
                // A missing extra counts as off.
                SystemToggleManager.flashOn = intent.getBooleanExtra("flashToggle", false);
            } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF") && SystemToggleManager.flashOn) {
                // The flashlight is switched off only if it was recorded as on.
                SystemToggleManager.setFlashLight(switchWidget.getContext(), false);
            }
            if (intent.getAction().equals("com.nd.android.pandahome2.widget.modify") &&
                    switchWidget.container != null) {
                // Clearing the views makes refreshItems rebuild from the stored ids instead of
                // updating the old views.
                switchWidget.container.removeAllViews();
            }
            switchWidget.refreshItems();
        }
    }
}
