package com.nd.hilauncherdev.myphone.nettraffic.activity;

import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;

class ClearTrafficTask implements Runnable {

    final NetSettingsActivity activity;

    ClearTrafficTask(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The records are cleared before the stats, and the UI follow-up is posted to handler,
        // so this runnable does not touch views itself.
        TrafficRecorder.getInstance(activity).clearAll();
        TrafficStats.getInstance(activity).clear();
        activity.handler.post(new ClearSuccessTask(this));
    }
}
