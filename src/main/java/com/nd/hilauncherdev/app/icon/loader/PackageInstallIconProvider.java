/*
 * Handles shortcuts for recommended packages that may not be installed yet. loadBitmap returns
 * null and queues a PackageCheckTask on a worker thread, which may supply an icon later. When a
 * package-added broadcast names the shortcut's package, handleIntent swaps in the app's launch
 * intent, saves it with the install time, records the app as newly installed and reloads the view.
 * getIntentFilters puts a package-added filter in front of the parent's filter. One shared
 * instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.kitset.util.AppInfoUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class PackageInstallIconProvider extends BaseIconBehavior {

    private static PackageInstallIconProvider instance = null;

    private PackageInstallIconProvider() {
    }

    public static PackageInstallIconProvider getInstance() {
        if (instance == null) {
            instance = new PackageInstallIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag, Context context, Handler handler){
        iconView.setPinned(true);
        super.loadBitmap(iconView, tag, context, handler);
        if (tag != null && tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            // The check runs only for items without a custom icon that have both an intent and a
            // component; the bitmap returned here is always null.
            if (!info.useCustomIcon && info.intent != null && info.componentName != null) {
                PackageCheckTask checkTask = new PackageCheckTask(this, context, info, handler, iconView);
                ThreadUtil.execute(checkTask);
            }
        }
        return null;
    }

    @Override
    public boolean handleIntent(Context context, Intent intent,
                                LauncherIconView iconView) {
        if(super.handleIntent(context, intent, iconView))
        {
            return true;
        }
        String action = intent.getAction();
        if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
            // The package name is the scheme-specific part of the package URI, so
            // package:com.example.app gives com.example.app. An empty name returns false.
            String pkgName=intent.getData().getSchemeSpecificPart();
            if(StringUtils.isEmpty(pkgName)){
                return false;
            }
            ShortcutInfo info=iconView.getTagInfo();
            // The broadcast's package is compared case-insensitively with the component's package.
            if(info != null && (info.componentName != null) && pkgName.equalsIgnoreCase(info.componentName.getPackageName())) {
                Intent installIntent = IntentUtils.getLaunchIntent(LauncherState.getContext(), pkgName);
                // The new intent is written to the object from getTag, and that object's itemId is
                // the row updated.
                ShortcutInfo original = (ShortcutInfo) iconView.getTag();
                original.intent = installIntent;
                long mInstallTime = AppInfoUtils.getInstallTime(context, pkgName);
                // The launch intent is stored as a URI string built with flags 0, together with
                // the install time.
                LauncherModel.updateShortcutIntent(LauncherState.getContext(), original.itemId,
                        installIntent.toUri(0), mInstallTime
                );
                NewInstalledAppTracker.getInstance().addNewInstalledApp(info);
                // The tag is refreshed before the reload so the reload works from the updated
                // item.
                iconView.refreshTag();
                iconView.reloadIcon();
                return true;
            }
        }
        // Any other action or a non-matching package is reported as not handled.
        return false;
    }

    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        IntentFilter[] intentFilters = super.getIntentFilters(iconView);
        // When the parent returned its shared empty array, it is passed through and no
        // package-added filter is registered.
        if (emptyFilters == intentFilters) {
            intentFilters = emptyFilters;
        } else {
            IntentFilter packageAddFilter = new IntentFilter();
            packageAddFilter.addAction(Intent.ACTION_PACKAGE_ADDED); // 添加
            // The scheme is required because package-added broadcasts carry a package URI as data.
            // A filter without any scheme only matches intents that have no data.
            packageAddFilter.addDataScheme("package");

            IntentFilter[] filters = new IntentFilter[2];
            filters[0] = packageAddFilter;

            // Only the parent's first filter is copied, into slot 1, giving the pair package-added
            // filter then parent filter.
            System.arraycopy(intentFilters, 0, filters, 1, 1);
            intentFilters = filters;
        }

        return intentFilters;
    }

}
