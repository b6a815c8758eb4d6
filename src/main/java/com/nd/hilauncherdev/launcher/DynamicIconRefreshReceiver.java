/*
 * Routes time, date and battery broadcasts to the calendar and battery widget singleton, always
 * drawing against the launcher held by LauncherReceiverManager.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.app.CalendarBatteryWidget;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;

class DynamicIconRefreshReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    DynamicIconRefreshReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
    	Log.e("DynamicIconRefreshReceiver", "DynamicIconRefreshReceiver.onReceive");
        // Time and date changes trigger a full refresh, and battery changes pass the intent along.
        // Any other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)
                || intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
            CalendarBatteryWidget.getInstance().refresh(launcherReceivers.launcher);
        } else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            CalendarBatteryWidget.getInstance().onBatteryChanged(launcherReceivers.launcher,intent);
        }
    }

}
