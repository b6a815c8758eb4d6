package com.nd.hilauncherdev.framework.view.commonsliding;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

/**
 * Tag of an item view: the item it shows.
 */
public class CommonSlidingItemData {

    public SlidingItem itemInfo;

    public CommonSlidingItemData(SlidingItem itemInfo) {
        this.itemInfo = itemInfo;
    }
}
