/*
 * On ACTION_PACKAGE_ADDED, logs widget-shop analytics through EventLogger using flags kept in the
 * widget_shop preferences under keys suffixed with the package name. EXTRA_REPLACING is not
 * checked, so updates take this path too. A package marked as clicked logs either an update event,
 * when WidgetShopManager reports it pending, or an install event chosen by its stored type.
 * Separately, a stored custom-widget name is logged once and then cleared.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.IntentReceiver;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.widget.shop.data.WidgetShopManager;

public class WidgetInstallReceiver implements IntentReceiver {

    @Override
    public void handle(Context aContext, Intent aIntent) {
        String action = aIntent.getAction();
        String packageName = aIntent.getData()
                .getSchemeSpecificPart();

        //应用安装广播
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            SharedPreferences prefs = aContext
                    .getSharedPreferences("widget_shop", Context.MODE_PRIVATE);
            // Defaults to false, so packages never clicked in the shop skip both the update and
            // install events.
            boolean hasClicked = prefs.getBoolean(
                    "widget_new_click" + packageName, false);
            if (hasClicked) {
                //更新widget 14021606 事件
                if (WidgetShopManager
                        .getInstance().isPendingUpdate(packageName)) {
                    EventLogger.logEvent(
                            aContext, 14021606, packageName);

                    // Only widget_update_click is reset here; widget_new_click keeps its value, so
                    // hasClicked is still true on later adds of this package.
                    prefs.edit()
                            .putBoolean(
                                    "widget_update_click"
                                            + packageName,
                                    false).commit();
                } else {
                    //安装apk跳转应用 14021604 事件
                    //安装widget 静默安装 14021605 事件
                    int type = prefs.getInt(
                            "widget_type" + packageName,
                            1);
                    // The type defaults to 1 when none is stored, so a clicked package with no
                    // entry logs 14021604; values other than 1 or 2 log nothing.
                    if (type == 1) {
                        EventLogger
                                .logEvent(
                                        aContext,
                                        14021604, packageName);
                    } else if (type == 2) {
                        EventLogger
                                .logEvent(
                                        aContext,
                                        14021605, packageName);
                    }
                }
            }

            //安装自定义widget 14021607 事件    
            String wpkgname = prefs.getString(
                    "nd.panda.custom.widget.install.action"
                            + packageName, "");
            // An empty string means no pending custom-widget install; the event logs the stored
            // name, not packageName.
            if (!wpkgname.equals("")) {
                EventLogger
                        .logEvent(
                                aContext,
                                14021607, wpkgname);
                // Resetting the key to "" makes this event fire once per stored name.
                prefs.edit()
                        .putString(
                                "nd.panda.custom.widget.install.action"
                                        + packageName, "")
                        .commit();
            }
        }
    }
}
