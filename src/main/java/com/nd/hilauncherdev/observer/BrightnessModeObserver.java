package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the automatic brightness mode and tells the switch views through their handler (message 2), which refreshes
 * the brightness tile.
 */
public class BrightnessModeObserver extends ContentObserver {

    private final Handler handler;

    public BrightnessModeObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(2);
    }
}
