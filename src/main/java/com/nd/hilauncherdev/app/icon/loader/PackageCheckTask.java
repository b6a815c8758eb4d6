/*
 * Runs off the main thread to check whether a shortcut's target can be launched. If its intent
 * resolves to no activity and the shortcut has no icon yet, it takes an icon from the recommended
 * app list and posts an IconRefreshTask to the handler.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.recommend.RecommendAppList;

class PackageCheckTask implements Runnable{

    private final Context context;
    private final ShortcutInfo tag;
    private final Handler handler;
    private final IconDecorationState iconView;

    final PackageInstallIconProvider owner;

    PackageCheckTask(PackageInstallIconProvider owner, Context context,
                     ShortcutInfo shortcutInfo, Handler handler,
                     IconDecorationState icview) {
        this.owner = owner;
        this.context = context;
        tag = shortcutInfo;
        this.handler = handler;
        iconView = icview;
    }

    @Override
    public void run() {
        PackageManager pm = context.getPackageManager();

        // 未安装且尚无图标时加载组件图标
        if (IntentUtils.resolveActivity(tag.intent, pm) == null && tag.icon == null) {
            // The icon is written from this worker thread before the refresh is posted. Nothing is
            // posted when the activity resolves or an icon is already set.
            tag.icon = RecommendAppList.getInstance().getIcon(tag.componentName, context.getResources());
            handler.post(new IconRefreshTask(this, iconView, tag,
                    handler));
        }
    }
}
