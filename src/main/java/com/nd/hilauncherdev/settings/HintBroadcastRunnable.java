/*
 * Reads the current plugin hint count and broadcasts it under the action
 * "hilauncherdev.application.hint" with type "apphinttypephone".
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;

import com.nd.hilauncherdev.plugin.PluginHintHelper;

class HintBroadcastRunnable implements Runnable {

    final CommunicatePreferenceActivity activity;

    HintBroadcastRunnable(CommunicatePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is read when run executes, not when the runnable is created, so it reflects
        // the latest state.
        int count = PluginHintHelper.getHintCount(activity);

        Intent i = new Intent("hilauncherdev.application.hint");
        i.putExtra("apphinttype", "apphinttypephone");
        i.putExtra("apphintcount", count);
        activity.sendBroadcast(i);
    }

}
