/*
 * Handler for the settings activity that turns numbered messages into view updates: message 1
 * refreshes the adjust summary, and message 2 syncs the suspension checkbox with the stored
 * floating-window flag.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.os.Handler;
import android.os.Message;

class NetSettingsHandler extends Handler {

    final NetSettingsActivity activity;

    NetSettingsHandler(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.activity.updateAdjustSummary();
        }
        if (msg.what == 2) {
            // Defaults to unchecked when the flag was never stored.
            boolean isStartWin = NetTrafficPrefs.getInstance(this.activity).getBoolean("start_flow_win", false);
            this.activity.suspensionPref.setChecked(isStartWin);
        }
    }
}
