/*
 * Stand-in for the Baidu Mo+ push SDK (com.baidu.android.moplus), which is not served by Maven
 * Central. There is no push service here: starting it does nothing.
 */
package com.baidu.android.moplus;

import android.content.Context;

public class MoPlusConstants {

    /** Would start the push service; the stand-in has none to start. */
    public static void startService(Context context) {
    }
}
