/*
 * Runnable that hands a list of items, fixed at construction, to SwitchDataUtil.updateItems with
 * the sliding view's context when it runs.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import java.util.List;

import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;

class ListApplyTask
        implements Runnable {

    final SystemSwitchSlidingView slidingView;

    private final List items;

    ListApplyTask(SystemSwitchSlidingView slidingView, List list) {
        super();
        this.slidingView = slidingView;
        items = list;
    }

    public void run() {
        SwitchDataUtil.updateItems(slidingView.mContext, items);
    }

}
