/*
 * Run 5000 ms after a capture is announced, it calls the capture helper with its context. Only
 * when that call returns false does it send message 5, which MessageHandlerCallback shows as a
 * failure notice.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.os.Message;

class ScreenCaptureRunnable implements Runnable {

    final ShortcutActionHandler owner;
    private final Context context;
    private Message message;

    ScreenCaptureRunnable(ShortcutActionHandler shortcutActionHandler,
            Context context) {
        super();
        owner = shortcutActionHandler;
        this.context = context;
        message = new Message();
    }

    @Override
    public void run() {
        if (!com.sec.android.app.screencapture.a_2.a().a(context)) {
            message.what = 5;
            owner.handler.sendMessage(message);
        }

    }

}
