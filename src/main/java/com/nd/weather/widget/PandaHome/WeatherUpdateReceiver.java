/*
 * Handles weather-update broadcasts for a positive city id by forwarding action 3 when the state
 * is 2, 4 or 5. Other broadcasts with ref_action 5 try to select the view's pending city and, on
 * success, forward action 5 and report the newly selected city.
 */
package com.nd.weather.widget.PandaHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.weather.widget.WidgetSettings;

final class WeatherUpdateReceiver extends BroadcastReceiver {
	WeatherUpdateReceiver(PandaWidgetView view) {
		this.view = view;
	}

	public final void onReceive(Context ctx, Intent intent) {
		if ("com.calendar.action.UPDATE_WEATHER".equals(intent.getAction())) {
			int id = intent.getIntExtra("id", 0);
			if (id > 0) {
				try {
					int selId = WidgetSettings.getInstance(ctx).getSelectedCityId();
					// Updates for another city are dropped only while the selected city still has
					// weather data. If this check throws, the update is processed anyway.
					if (id != selId && CalendarDataStore.getInstance(view.mContext).getWeatherData().hasCity(selId))
						return;
				} catch (Exception e) {
				}
				switch (intent.getIntExtra("state", 0)) {
				default:
					break;
				case 2:
				case 4:
				case 5:
					view.handleAction(ctx, intent, 3);
					break;
				}
			}
			return;
		}
		int op = intent.getIntExtra("ref_action", 0);
		if (op == 5) {
			WidgetSettings st = WidgetSettings.getInstance(ctx);
			if (st.selectCity(view.pendingCityId)) {
				view.handleAction(ctx, intent, 5);
				view.onCityChanged(st.getSelectedCityId());
			}
			// The pending city is cleared whether or not selection succeeded.
			view.pendingCityId = -1;
		}
	}

	final PandaWidgetView view;
}
