package com.nd.hilauncherdev.widget.baidu;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Shows the loaded words on the UI thread: message 0 at once, message 1 after the current line.
 */
class MarqueeHelperHandler extends Handler {

    final MarqueeHelper helper;

    MarqueeHelperHandler(MarqueeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if ((msg.what == 0 || msg.what == 1) && msg.obj instanceof List) {
            helper.renderItems((List) msg.obj, msg.what == 0);
        }
    }
}
