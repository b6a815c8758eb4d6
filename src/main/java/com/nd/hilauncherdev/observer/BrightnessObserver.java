package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the screen brightness value and tells the switch views through their handler (message 1), which refreshes
 * the brightness tile.
 */
public class BrightnessObserver extends ContentObserver {

    private final Handler handler;

    public BrightnessObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(1);
    }
}
