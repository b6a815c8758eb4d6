/*
 * Handler that refreshes the switch widget's toggles when it receives message 1 or 2 and ignores
 * every other message.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

import android.os.Handler;
import android.os.Message;

class WidgetHandler extends Handler {

    final SwitchWidget switchWidget;

    WidgetHandler(SwitchWidget widget) {
        super();
        switchWidget = widget;
    }

    public void handleMessage(Message message) {
        // Both codes take the same path through refreshItems.
        switch (message.what) {
            case 1:
                switchWidget.refreshItems();
                break;

            case 2:
                switchWidget.refreshItems();
                break;

            default:
                break;
        }
    }

}
