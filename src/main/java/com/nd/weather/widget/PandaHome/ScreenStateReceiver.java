/*
 * Turns time, screen and refresh broadcasts into an action code for the view's handleAction. It
 * tracks whether the screen is off so that time broadcasts are ignored until the screen comes back
 * on.
 */
package com.nd.weather.widget.PandaHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ScreenStateReceiver extends BroadcastReceiver {
	protected boolean screenOff;

	ScreenStateReceiver(PandaWidgetView view) {
		screenOff = false;
		this.view = view;
	}

	public final void onReceive(Context ctx, Intent intent) {
		if (intent == null)
			return;
		try {
			String action = intent.getAction();
			// -1 is passed on when nothing matches, for screen-off, and for time broadcasts while
			// the screen is off, because handleAction is always reached.
			int type = -1;
			Log.d(
					PandaWidgetView.TAG,
					(new StringBuilder("[")).append(
							PandaWidgetView.widgetTypeNames[view.widgetType]).append("] onReceive: ")
							.append(action).toString());

			if ("android.intent.action.TIME_TICK".equals(action)
					|| "android.intent.action.TIMEZONE_CHANGED".equals(action)
					|| "android.intent.action.DATE_CHANGED".equals(action)
					|| "android.intent.action.TIME_SET".equals(action)) {
				if (!screenOff)
					type = 2;
			} else if ("com.nd.weather.appwidget.refresh".equals(action))
				type = intent.getIntExtra("ref_action", 0);
			else if ("android.intent.action.SCREEN_OFF".equals(action))
				screenOff = true;
			else if ("android.intent.action.SCREEN_ON".equals(action)) {
				screenOff = false;
				// Screen-on clears the flag before reporting code 50, so later time ticks report 2
				// again.
				type = 50;
			}
			view.handleAction(ctx, intent, type);
		} catch (Exception e) {
		}
	}

	final PandaWidgetView view;
}
