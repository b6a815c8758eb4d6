/*
 * Watches download-state broadcasts for the recommended app whose URL is stored in
 * LauncherPreferences. When the "identification" extra equals that URL, state 3 clears the stored
 * URL, unregisters this handler and the network handler so Wi-Fi no longer restarts the download,
 * and logs an event; state 7 only logs. Any exception is caught and logged as a warning.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.config.LauncherState;

class DownloadStateReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    DownloadStateReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent){
        try {
            String identification = intent.getStringExtra("identification");
            // A missing state extra defaults to 6, which matches neither branch.
            int state = intent.getIntExtra("state",6);
            if(identification != null){
                String recommendAppUrl = LauncherPreferences.getInstance().getRecommendAppUrl();
                String recommendAppName = LauncherPreferences.getInstance().getRecommendAppName();
                // Once the state-3 branch has written an empty URL, every later broadcast stops
                // here.
                if(!recommendAppUrl.equals("")){
                    if(recommendAppUrl.equals(identification)){
                        if(state == 3){
                            LauncherPreferences.getInstance().setRecommendAppUrl("");
                            launcherReceivers.broadcastManager.unregister(launcherReceivers.downloadStateReceiver);
                            launcherReceivers.broadcastManager.unregister(launcherReceivers.networkReceiver);
                            // Clearing the field lets registerDownloadStateReceiver build a fresh
                            // handler later, and makes unregisterReceivers skip it.
                            launcherReceivers.downloadStateReceiver = null;

                            //投放量
                            EventLogger.logEvent(LauncherState.getContext(),14051802,recommendAppName);
                        }else if (state == 7){
                            //投放量
                            EventLogger.logEvent(LauncherState.getContext(), 14051804, recommendAppName);
                        }
                    }
                }

            }
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev","DownloadReceiver.onReceive exception:"+e.toString());
        }
    }
}
