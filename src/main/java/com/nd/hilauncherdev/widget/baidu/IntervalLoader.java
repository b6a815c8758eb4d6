/*
 * Fetches the refresh-interval parameters and posts the int array as message 1 to the provider's
 * result handler.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Message;

import com.nd.hilauncherdev.drawer.view.searchbox.data.HotWordData;

class IntervalLoader implements Runnable {

    final IntervalFetchTask task;

    IntervalLoader(IntervalFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int[] params = new int[]{
                43200,
                0};
        // If the fetch throws, the preset pair {43200, 0} is posted instead, the same pair
        // IntervalFetchTask sends on failure.
        try {
            params = HotWordData.fetchRefreshInterval();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = params;
        task.provider.resultHandler.sendMessage(msg);
    }
}
