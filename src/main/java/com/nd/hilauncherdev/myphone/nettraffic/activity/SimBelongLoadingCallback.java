package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.Intent;

/**
 * Finish on the SIM region screen: saves the region, takes the carrier's query message for it
 * (sim_message, "number|code") and tells the calibration screen to show it.
 */
class SimBelongLoadingCallback implements LoadingCallback {
    final SimBelongActivity activity;

    SimBelongLoadingCallback(SimBelongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.saveBelong();
        NetTrafficPrefs.getInstance(activity).putString("sim_message", activity.dbHelper.getQueryMessage(activity.shopId));
        activity.sendBroadcast(new Intent("com.refresh.flow.message.content"));
        activity.finish();
    }

    @Override
    public void onCancelled() {
    }
}
