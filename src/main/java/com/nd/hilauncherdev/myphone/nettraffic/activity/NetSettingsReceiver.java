/*
 * Forwards broadcasts to the settings activity's handler rather than touching views here: the
 * auto-finish action becomes message 1 and the flow-close action becomes message 2.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetSettingsReceiver extends BroadcastReceiver {

    final NetSettingsActivity activity;

    NetSettingsReceiver(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.nettra.auto.FINISH")) {
            activity.handler.sendEmptyMessage(1);
        }
        // Both checks run independently; any other action sends nothing.
        if (action.equals(NetSettingsActivity.flowCloseAction)) {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
