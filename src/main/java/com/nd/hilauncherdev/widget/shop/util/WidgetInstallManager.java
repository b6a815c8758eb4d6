package com.nd.hilauncherdev.widget.shop.util;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.plugin.PluginInstaller;
import com.nd.hilauncherdev.kitset.util.ApkTools;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.io.File;

/**
 * Installs a downloaded widget: an APK through the system installer, a .jar plugin into the
 * plugin folder, after which ACTION_WIDGET_INSTALLED goes out with the widget's key as "pkg".
 */
public class WidgetInstallManager {

    public static final String ACTION_WIDGET_INSTALLED = "com.nd.android.pandahome2.WIDGET_INSTALLED";

    private static WidgetInstallManager instance;

    public static synchronized WidgetInstallManager getInstance() {
        if (instance == null) {
            instance = new WidgetInstallManager();
        }
        return instance;
    }

    /** In the background when async is true. */
    public void install(final String widgetKey, boolean async) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                installNow(widgetKey);
            }
        };
        if (async) {
            ThreadUtil.execute(job);
        } else {
            job.run();
        }
    }

    private void installNow(String widgetKey) {
        Context context = DataPaths.getContext();
        File apk = new File(DataPaths.widgetJarDir + widgetKey + ".apk");
        if (apk.isFile()) {
            ApkTools.install(context, apk);
            return;
        }
        if (PluginInstaller.install(context, -1, WidgetSourceType.ONLINE_TYPE, "", widgetKey + ".jar", null)) {
            context.sendBroadcast(new Intent(ACTION_WIDGET_INSTALLED).putExtra("pkg", widgetKey)
                    .setPackage(context.getPackageName()));
        }
    }
}
