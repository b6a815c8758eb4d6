/*
 * Posted by MarqueeHelper.postRefresh; starts a repeating, non-forced hot-word refresh.
 */
package com.nd.hilauncherdev.widget.baidu;

class RefreshTask implements Runnable {

    final MarqueeHelper helper;

    RefreshTask(MarqueeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        //定时刷新
        helper.refreshData(true, false);
    }
}
