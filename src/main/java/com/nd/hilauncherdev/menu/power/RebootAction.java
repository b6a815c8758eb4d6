/*
 * Restarts the phone via PowerSupport.runAsRoot running reboot; false on failure.
 */
package com.nd.hilauncherdev.menu.power;

import android.content.Context;

/**
 * One-key restart.
 */
public class RebootAction {

    public static boolean run(Context context) {
        return PowerSupport.runAsRoot(context, "reboot");
    }
}
