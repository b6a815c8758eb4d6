package com.nd.hilauncherdev.widget.baidu;

/**
 * Callback that receives an item's type code, URL and identifier when a marquee link is activated.
 */
public interface ItemActionCallback {

    void onItemAction(String type, String url, String identifier);
}
