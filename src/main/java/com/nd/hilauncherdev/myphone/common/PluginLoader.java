/*
 * Controller that BaseTransferActivity falls back to when bindPlugin gets null. resolveState
 * delegates to PluginStateChecker with the assets folder "plugin" and DataPaths.PLUGIN_DIR. launch
 * starts a NORMAL plugin directly and installs the other non-error states from the offline source
 * before starting them.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;

import java.io.File;

/**
 * 原插件控制类
 */
public class PluginLoader implements PluginController {

    private Context context;
    private TransferListener listener;

    public PluginLoader(Context ctx) {
        this.context = ctx;
        // Stays a no-op until the activity calls setListener, so launch can always call it.
        this.listener = new NoOpTransferListener(this);
    }

    @Override
    public PluginState resolveState(String pluginPackage, String pluginFile) {
        return PluginStateChecker.checkPluginState(context, "plugin" , DataPaths.PLUGIN_DIR, pluginPackage, pluginFile);
    }

    @Override
    public void launch(PluginState pluginState, String pluginPackage, String pluginFile, Intent data) {
        try {
            // The path is plain concatenation, so it is correct only if PLUGIN_DIR ends with a
            // separator, which PluginStateChecker also relies on.
            File plugin = new File(DataPaths.PLUGIN_DIR + pluginFile);
            String pluginPkg = com.nd.hilauncherdev.dynamic.util.PluginUtil.getPackageName(pluginFile);
            String pluginPath = plugin.getAbsolutePath();
            switch (pluginState) {
                case NORMAL:
                    listener.onDone(context);
                    PluginLoaderActivity.startPlugin(context, pluginPath, pluginPkg, data, 0, false);
                    break;
                case UNINSTALLED:
                case OUT_OF_SYNC:
                case BROKEN:
                    // The install gets the listener so its progress reaches the screen; the start
                    // follows right after in the same call.
                    com.nd.hilauncherdev.dynamic.util.PluginUtil.installPlugin(context, com.nd.hilauncherdev.widget.shop.model.PluginType.MYPHONE_TYPE, com.nd.hilauncherdev.widget.shop.model.SourceType.OFFLINE_TYPE, pluginPackage, pluginFile, listener);
                    PluginLoaderActivity.startPlugin(context, pluginPath, pluginPkg, data, 0, false);
                    break;
                case ERROR:
                    listener.onError(context, -1);
                    return;
            }
        } catch (Exception e) {
            listener.onError(context, -1);
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(TransferListener listener) {
        this.listener = listener;
    }
}
