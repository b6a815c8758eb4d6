/*
 * Keeps the drawer's app data in step with package broadcasts. Changes and updates refresh the
 * package through DrawerAppDataManager.updatePackage. A fresh install replaces any stored rows for
 * the package and records its apps as newly installed, and an uninstall that is not a replacement
 * removes the package and its new-install mark. Packages in WidgetPackageRegistry also notify
 * WidgetInstallTracker, and any action on them ends with a refresh-widgets broadcast.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.IntentReceiver;
import com.nd.hilauncherdev.drawer.data.DrawerAppDataManager;
import com.nd.hilauncherdev.drawer.newapp.NewInstalledAppTracker;
import com.nd.hilauncherdev.drawer.data.widget.WidgetInstallTracker;
import com.nd.hilauncherdev.drawer.data.widget.WidgetPackageRegistry;

import java.util.List;

public class AppPackageReceiver implements IntentReceiver {

    /**
     * Static, so every instance shares it and each install's remove-then-add pair runs without
     * interleaving with another install handled here.
     */
    private static Object lock = new Object(); //应用安装的同步锁

    @Override
    public void handle(Context aContext, Intent aIntent) {
        String action = aIntent.getAction();
        // getData() must be non-null; a package URI such as "package:com.example" yields
        // "com.example".
        String packageName = aIntent.getData().getSchemeSpecificPart();
        // EXTRA_REPLACING is true for the remove and add halves of an update, which is why both
        // branches below skip their install or uninstall work when it is set.
        boolean isUpdate = aIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        //应用包发生变化
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            DrawerAppDataManager.updatePackage(aContext, packageName, AppDataFactory
                    .getAppsOfPackage(aContext, packageName));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            //应用被卸载
            if (!isUpdate) {
                if (WidgetPackageRegistry.getInstance().contains(
                        packageName)) {
                    WidgetInstallTracker.getInstance()
                            .onPackageRemoved(
                                    packageName);
                }
                DrawerAppDataManager.removePackage(aContext, packageName);
                // This tracker is the datamodel NewInstalledAppTracker, a different class from the
                // imported drawer.newapp one used after an install.
                com.nd.hilauncherdev.datamodel.NewInstalledAppTracker.getInstance().removeNewInstalledPackage(packageName);
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {

            List items = AppDataFactory.getAppsOfPackage(
                    aContext, packageName);
            //应用安装事件
            if (!isUpdate) {
                if (WidgetPackageRegistry.getInstance().contains(
                        packageName)) {
                    WidgetInstallTracker.getInstance().onPackageAdded(
                            packageName);
                }
                // Removing first clears rows left from an earlier entry for this package, so
                // addApps does not duplicate them.
                synchronized (lock) {
                    //清除异常数据
                    DrawerAppDataManager.removePackage(aContext,
                            packageName);
                    DrawerAppDataManager.addApps(aContext, items);
                }
                // Runs outside the lock, after the drawer data already holds the new apps.
                NewInstalledAppTracker.getInstance().recordInstalledApps(items);
            } else {
                //应用被更新
                DrawerAppDataManager.updatePackage(aContext, packageName,
                        items);
            }
        }
        //安装或卸载的应用是Widget,则发出刷新widget广播
        if (WidgetPackageRegistry.getInstance().contains(
                packageName)) {
            // Sent for every action, including changes and updates, whenever the package is a
            // registered widget package.
            aContext.sendBroadcast(new Intent(
                    "com.nd.android.ilauncher.refresh_widgets"));
        }
    }
}
