package com.nd.hilauncherdev.widget.baidu;

import java.util.List;

/**
 * Loads a page of hot words off the UI thread and hands it to the helper's handler: message 0
 * shows it at once (forced), message 1 after the line on screen ends. A repeating load asks for
 * the next one after the refresh interval.
 */
class MarqueeLoadTask implements Runnable {

    final MarqueeHelper helper;

    private final boolean forced;

    private final boolean repeat;

    MarqueeLoadTask(MarqueeHelper helper, boolean forced, boolean repeat) {
        this.helper = helper;
        this.forced = forced;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        List items = helper.fetchItems(helper.context, helper.maxCount, helper.scrollCount);
        helper.handler.obtainMessage(forced ? 0 : 1, items).sendToTarget();
        if (repeat) {
            helper.postRefresh(helper.refreshInterval);
        }
    }
}
