/*
 * Posted through the settings activity's handler once clearing finishes; it closes the clearing
 * dialog, shows a long success toast, then broadcasts the clear-all-flow action to listeners.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.Intent;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

class ClearSuccessTask implements Runnable {
    final ClearTrafficTask task;

    ClearSuccessTask(ClearTrafficTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.clearDialog.dismiss();
        Toast.makeText(task.activity, task.activity.getString(R.string.net_traffic_clear_success), Toast.LENGTH_LONG).show();
        task.activity.sendBroadcast(new Intent(NetSettingsActivity.clearAllFlowAction));
    }
}
