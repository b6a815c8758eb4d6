/*
 * Worker that drains TimeService's two-slot update queue: slot 0 holds the request in progress and
 * slot 1 at most one waiting request. Each request is read under the array's lock, doUpdate runs
 * outside it, and then slot 1 moves into slot 0. When slot 0 is empty or the thread is
 * interrupted, both slots are cleared and onQueueEmpty is called.
 */
package com.nd.weather.widget;

import android.util.Log;

final class AutoUpdateThread extends Thread {

	final TimeService service;

	AutoUpdateThread(TimeService service) {
		this.service = service;
	}

	public final void run() {
		// Interruption is checked only between requests; a running doUpdate is never cut short.
		while (!interrupted()) {
			UpdateRequest pendingItem = null;
			synchronized (this.service.pendingUpdates) {
				pendingItem = this.service.pendingUpdates[0];
				if (pendingItem == null) {
					break;
				}
			}
			Log.d("TimeService", "auotUpdateWeather: " + pendingItem.autoUpdate);
			// Runs without the lock so other code can fill slot 1 while this update is in
			// progress.
			TimeService.doUpdate(this.service, pendingItem.cityName, pendingItem.cityId, false, pendingItem.autoUpdate);
			// move the queued request to the front
			synchronized (this.service.pendingUpdates) {
				this.service.pendingUpdates[0] = this.service.pendingUpdates[1];
				this.service.pendingUpdates[1] = null;
			}
		}

		// Also reached after an interrupt, so a request still waiting in slot 1 is dropped.
		this.service.pendingUpdates[0] = null;
		this.service.pendingUpdates[1] = null;
		TimeService.onQueueEmpty(this.service);
	}
}
