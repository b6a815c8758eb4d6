/*
 * Debounces content changes. Each change cancels any pending message 20 and queues a new one 300
 * ms later with arg1 3, so a burst of changes leads to a single view refresh.
 */
package com.nd.weather.widget.PandaHome;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

final class WeatherObserver extends ContentObserver {
	public WeatherObserver(PandaWidgetView view, Handler handler) {
		super(handler);
		this.view = view;
	}

	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Log.d(PandaWidgetView.TAG, "onChange");
		view.mHandler.removeMessages(20);
		view.mHandler.sendMessageDelayed(view.mHandler.obtainMessage(20, 3, 0),
				300L);
	}

	final PandaWidgetView view;
}
