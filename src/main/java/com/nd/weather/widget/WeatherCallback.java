/*
 * Forwards each received location to TimeService.handleCallback on the service it was built with.
 */
package com.nd.weather.widget;

import com.nd.calendar.location.core.LocationInfo;
import com.nd.calendar.location.core.LocationListener;

final class WeatherCallback extends LocationListener {

	final TimeService service;

	WeatherCallback(TimeService service) {
		this.service = service;
	}

	@Override
	public final void onLocationReceived(LocationInfo location) {
		TimeService.handleCallback(this.service, location);
	}
}
