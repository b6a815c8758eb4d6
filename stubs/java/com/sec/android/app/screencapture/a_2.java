package com.sec.android.app.screencapture;

import android.content.Context;

/**
 * Stand-in for the device maker's screen capture library, which only some phones ship and no
 * registry serves. This device has no such capture service: every capture request fails.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** The library's shared instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Asks the device to capture the screen; false, as there is no capture service here. */
    public boolean a(Context context) {
        return false;
    }
}
