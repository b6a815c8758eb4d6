package com.nd.hilauncherdev.widget.shop.data;

/**
 * Kinds of items in the widget shop: widgets for the launcher itself, and other apps' widgets.
 */
public enum WidgetShopItemType {
    LAUNCHER_TYPE(1), APP_TYPE(2);

    private final int value;

    WidgetShopItemType(int value) {
        this.value = value;
    }

    public static int getValue(WidgetShopItemType type) {
        return type.value;
    }
}
