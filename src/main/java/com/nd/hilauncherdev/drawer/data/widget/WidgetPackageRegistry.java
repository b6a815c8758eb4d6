/*
 * Answers whether a package provides app widgets by scanning the providers that AppWidgetManager
 * reports. It looks at the manager's list on every call and keeps nothing between calls.
 */
package com.nd.hilauncherdev.drawer.data.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;

import com.nd.hilauncherdev.datamodel.DataModelUtils;

/**
 * Tells whether a package provides app widgets (the drawer's widget list), as the widget
 * manager lists them.
 */
public class WidgetPackageRegistry {

    private static WidgetPackageRegistry instance;

    public static synchronized WidgetPackageRegistry getInstance() {
        if (instance == null) {
            instance = new WidgetPackageRegistry();
        }
        return instance;
    }

    /**
     * Returns false for a null name or when no widget manager is available.
     */
    public boolean contains(String packageName) {
        AppWidgetManager manager = AppWidgetManager.getInstance(DataModelUtils.getContext());
        if (manager == null || packageName == null) {
            return false;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // Providers without a component are skipped, and the scan stops at the first match.
            if (info.provider != null && packageName.equals(info.provider.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
