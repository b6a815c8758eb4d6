/*
 * PluginController with a lighter state check than PluginStateChecker. It looks only at the file
 * in DataPaths.PLUGIN_DIR and at whether the package named by that file is installed, so
 * resolveState yields just UNINSTALLED, NORMAL or ERROR. launch either starts the plugin or first
 * installs it with installPluginByFile, sending progress to the listener. That listener is a no-op
 * until setListener replaces it.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;

import java.io.File;

/**
 * 定制插件控制类
 */
public class MyphonePluginLoader implements PluginController {

    private Context context;
    private TransferListener listener;

    public MyphonePluginLoader(Context ctx) {
        this.context = ctx;
        this.listener = new NoOpMyphoneListener(this);
    }

    @Override
    public PluginState resolveState(String pluginPackage, String pluginFile) {
        PluginState state;
        try {
            File dir = new File(DataPaths.PLUGIN_DIR);
            // A missing plugin directory is created and reported as UNINSTALLED, since it cannot
            // hold the file yet.
            if (!dir.exists()) {
                dir.mkdirs();
                return PluginState.UNINSTALLED;
            }
            File plugin = new File(dir + "/" + pluginFile);
            // The package name is derived from the file name; the pluginPackage argument is not
            // used by this controller.
            if (!plugin.exists() || !com.nd.hilauncherdev.dynamic.util.PluginUtil.isInstalled(context,com.nd.hilauncherdev.dynamic.util.PluginUtil.getPackageName(pluginFile))) {
                return PluginState.UNINSTALLED;
            }
            state = PluginState.NORMAL;
        } catch (Exception e) {
            e.printStackTrace();
            state = PluginState.ERROR;
        }
        return state;
    }

    @Override
    public void launch(PluginState pluginState, String pluginPackage, String pluginFile, Intent data) {
        try {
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
                    // Install and start run back to back in one call, and the listener receives
                    // the install's progress.
                    com.nd.hilauncherdev.dynamic.util.PluginUtil.installPluginByFile(context, com.nd.hilauncherdev.widget.shop.model.PluginType.MYPHONE_TYPE, pluginFile, listener);
                    PluginLoaderActivity.startPlugin(context, pluginPath, pluginPkg, data, 0, false);
                    break;
                case ERROR:
                    listener.onError(context, -1);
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
