package com.nd.hilauncherdev.widget.shop.util;

/**
 * Where an installed widget plugin came from.
 */
public class WidgetSourceType {

    /** Brought with the launcher. */
    public static final int OFFLINE_TYPE = 0;

    /** Downloaded from the widget shop. */
    public static final int ONLINE_TYPE = 1;
}
