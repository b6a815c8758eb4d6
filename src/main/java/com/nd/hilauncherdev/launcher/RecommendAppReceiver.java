/*
 * Takes a recommended-app announcement and stores each non-empty name, URL and package name in
 * LauncherPreferences for NetworkChangeReceiver and DownloadStateReceiver. It then logs an event
 * and immediately queues a download.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.config.LauncherState;

class RecommendAppReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    RecommendAppReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        String identification = intent.getStringExtra("recommendAppName");
        String url = intent.getStringExtra("recommendAppUrl");
        String packageName = intent.getStringExtra("recommendAppPackageName");
        // An empty or missing extra leaves the stored value in place, so a partial announcement
        // mixes new and earlier fields.
        if(!StringUtils.isEmpty(identification)){
            LauncherPreferences.getInstance().setRecommendAppName(identification);
        }
        if(!StringUtils.isEmpty(url)){
            LauncherPreferences.getInstance().setRecommendAppUrl(url);
        }
        if(!StringUtils.isEmpty(packageName)){
            LauncherPreferences.getInstance().setRecommendAppPackageName(packageName);
        }

        //投放量
        EventLogger.logEvent(LauncherState.getContext(),14051805,identification);
        // The task gets the intent's values, not the stored ones, so an absent URL is passed on as
        // null.
        ThreadUtil.execute(new RecommendAppDownloadTask(this,url,identification));
        
        
    }
}
