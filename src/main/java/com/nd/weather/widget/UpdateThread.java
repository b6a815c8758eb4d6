/*
 * Runs one doUpdate off the caller's thread, with mode in the slot AutoUpdateThread fills with a
 * city id, true where the queue passes false, and false where it passes autoUpdate.
 */
package com.nd.weather.widget;

final class UpdateThread extends Thread {

	final TimeService service;
	private final String cityName;
	private final int mode;

	UpdateThread(TimeService service, String cityName, int mode) {
		this.service = service;
		this.cityName = cityName;
		this.mode = mode;
	}

	public final void run() {
		TimeService.doUpdate(this.service, this.cityName, this.mode, true, false);
	}
}
