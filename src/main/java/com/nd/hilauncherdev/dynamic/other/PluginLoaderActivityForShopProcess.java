package com.nd.hilauncherdev.dynamic.other;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;

/**
 * The plugin runner of the shop's process: the same runner, declared to run in that process.
 */
public class PluginLoaderActivityForShopProcess extends PluginLoaderActivity {

    public static void startPlugin(Context context, String path, String pkg, Intent data, int requestCode, boolean forResult) {
        start(context, buildIntent(context, PluginLoaderActivityForShopProcess.class, path, pkg, data), requestCode, forResult);
    }
}
