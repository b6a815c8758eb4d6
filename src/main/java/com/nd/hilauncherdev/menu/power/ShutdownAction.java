/*
 * Powers the phone off via PowerSupport.runAsRoot running reboot -p.
 */
package com.nd.hilauncherdev.menu.power;

import android.content.Context;

/**
 * One-key shutdown.
 */
public class ShutdownAction {

    public static boolean run(Context context) {
        return PowerSupport.runAsRoot(context, "reboot -p");
    }
}
