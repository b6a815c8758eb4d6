/*
 * Static helpers that register one receiver under each given filter and later unregister it
 * through the view's own context.
 */
package com.nd.hilauncherdev.launcher.view.icon.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

/**
 * 接收器注册器
 */
public class ReceiverRegistry {

    public static void unregister(LauncherIconViewReceiver receiver, View iconView) {
        final Context context = iconView.getContext();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Calls registerReceiver once per filter, always with the same receiver. Returns true only
     * when the array held at least one filter, so a null or empty array registers nothing and
     * returns false.
     */
    public static boolean register(LauncherIconViewReceiver receiver, Context context, IntentFilter[] filters) {
        boolean registered = false;
        if (filters != null && filters.length > 0) {
            for (IntentFilter intentFilter : filters) {
                context.registerReceiver(receiver, intentFilter);
                registered = true;
            }
            return registered;
        }
        return registered;
    }
}
