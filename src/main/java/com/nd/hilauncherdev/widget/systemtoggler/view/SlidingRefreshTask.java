/*
 * Runnable that refreshes the sliding view's current page, reading the index from the data source
 * at run time rather than at creation.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class SlidingRefreshTask implements Runnable {

    final SystemSwitchSlidingView slidingView;

    SlidingRefreshTask(SystemSwitchSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    public void run() {
        slidingView.refreshPage(slidingView.dataSource.getCurrentIndex());
    }

}
