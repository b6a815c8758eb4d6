/*
 * Carries one city update for TimeService's pending queue, which AutoUpdateThread passes to
 * doUpdate.
 */
package com.nd.weather.widget;

final class UpdateRequest {

	final TimeService service;
	String cityName;
	int cityId;
	boolean autoUpdate;

	public UpdateRequest(TimeService service, String cityName, int cityId, boolean autoUpdate) {
		this.service = service;

		this.cityName = "";
		this.cityName = cityName;
		this.cityId = cityId;
		this.autoUpdate = autoUpdate;
	}
}
