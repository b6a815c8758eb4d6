package com.nd.hilauncherdev.widget.shop.data;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModelUtils;

/**
 * The widget shop's per-package state, kept in the "widget_shop" preferences.
 */
public class WidgetShopManager {

    private static WidgetShopManager instance;

    public static synchronized WidgetShopManager getInstance() {
        if (instance == null) {
            instance = new WidgetShopManager();
        }
        return instance;
    }

    /** True when the user asked the shop to update the package and it has not been installed. */
    public boolean isPendingUpdate(String packageName) {
        return DataModelUtils.getContext().getSharedPreferences("widget_shop", Context.MODE_PRIVATE)
                .getBoolean("widget_update_click" + packageName, false);
    }
}
