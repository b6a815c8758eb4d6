/*
 * Turns message codes sent through the handler's Handler into short or long notices, shown with
 * the handler's stored context. Code 1 comes from shutdown and code 2 from reboot when root or
 * power support is missing. Codes 3, 5 and 6 come from screen capture, and 7 comes from a missing
 * su path. Any other code shows nothing.
 */
package com.nd.hilauncherdev.app;

import com.nd.android.pandahome2.R;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.NotificationHelper;

class MessageHandlerCallback implements Handler.Callback {

    final ShortcutActionHandler host;

    MessageHandlerCallback(ShortcutActionHandler shortcutActionHandler) {
        host = shortcutActionHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            NotificationHelper.showShort(
                    host.context,
                    R.string.popaction_no_root);
            break;
        case 2:
            NotificationHelper.showShort(
                    host.context,
                    R.string.popaction_reboot_no_root);
            break;
        case 3:
            NotificationHelper.showLong(
                    host.context,
                    R.string.popaction_screen_capture);
            break;
        case 5:
            NotificationHelper.showLong(
                    host.context,
                    R.string.popaction_screen_capture_fail);
            break;
        case 6:
            NotificationHelper.showLong(
                    host.context,
                    R.string.popaction_screen_capture_no_sdcard);
            break;
        case 7:
            NotificationHelper.showLong(
                    host.context,
                    R.string.popaction_no_handler);
            break;
        }
        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }

}
