/*
 * Runnable that passes one SwitchItem, fixed at construction, to SwitchDataUtil.updateItem with
 * the sliding view's context.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;

class ToggleRetryTask
        implements Runnable {

    final SystemSwitchSlidingView slidingView;

    private final SwitchItem toggleInfo;

    ToggleRetryTask(SystemSwitchSlidingView slidingView, SwitchItem item) {
        super();
        this.slidingView = slidingView;
        toggleInfo = item;
    }

    public void run() {
        // The item is held by reference, so any change made to it before the task runs is what
        // gets passed.
        SwitchDataUtil.updateItem(slidingView.mContext, toggleInfo);
    }

}
