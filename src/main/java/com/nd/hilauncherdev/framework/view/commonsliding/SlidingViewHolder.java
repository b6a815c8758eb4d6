package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * Tag of an item view in a sliding view: the page it stands on and the item it shows.
 */
public class SlidingViewHolder {

    public int page;

    public Object data;

    public SlidingViewHolder(int page, Object data) {
        this.page = page;
        this.data = data;
    }
}
