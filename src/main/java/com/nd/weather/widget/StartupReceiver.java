/*
 * Handles two broadcasts unless widget settings mark the widget disabled. A connectivity change
 * whose network is available refreshes weather, starts a data sync and removes the stored error
 * time. A weather request triggers an update only when the check on the calendar package with 25
 * fails.
 */
package com.nd.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.nd.calendar.common.net.NetworkUtil;
import com.nd.calendar.data.DataSyncManager;
import com.nd.calendar.util.PackageUtil;

public class StartupReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		Context appl = context.getApplicationContext();
		// Runs for every non-null intent, even when the widget is disabled.
		WidgetUtil.initialize(appl);
		if (!WidgetSettings.isDisabled(appl)) {
			if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
				// Called on every connectivity change, whether or not the network is now
				// available.
				WidgetUtil.onNetworkChanged(appl);
				if (NetworkUtil.isAvailable(appl)) {
					TimeService.refreshWeather(appl, false);
					DataSyncManager.getInstance(appl).sync();
					SharedPreferences sp = PrefsHelper.getPreferences(appl, "calendarWidgetSet");
					Editor edit = sp.edit();
					edit.remove("huang_li_last_error_time");
					// commit writes synchronously, so the removal is stored before onReceive
					// returns.
					edit.commit();
				}
			}
			else if ("nd.pandahome.weather.request".equals(action)) {
				if (!PackageUtil.isPackageInstalled(appl, "com.calendar.UI", 25)) {
					TimeService.requestUpdate(appl);
				}
			}
		}
	}
}
