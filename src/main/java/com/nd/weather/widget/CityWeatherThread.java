/*
 * Resolves the device location to a city through the service's city database, falling back to a
 * fixed city when there is no location, no match, or an empty name or code. The result is saved as
 * a type 1 city setting, widgets are refreshed with code 3, and weather is shown for that city.
 * The database is closed only after the lookup, and finishUpdate comes last.
 */
package com.nd.weather.widget;

import android.content.Context;
import android.text.TextUtils;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.calendar.location.core.LocationInfo;
import com.weather.city.CityInfo;
import com.weather.city.CitySetting;

final class CityWeatherThread extends Thread {

	private final LocationInfo location;
	final TimeService service;

	CityWeatherThread(TimeService service, LocationInfo location) {
		this.service = service;
		this.location = location;
	}

	public final void run() {
		CityInfo city = new CityInfo();
		boolean notFound = this.location == null
				|| !this.service.cityDatabase.findCity(this.location.latitude, this.location.longitude, city);
		// fall back to Beijing when the city cannot be resolved
		if ((notFound) || (TextUtils.isEmpty(city.getName())) || (TextUtils.isEmpty(city.getCode()))) {
			// The name and code are set as a pair so the saved setting is never half-filled.
			city.setName("北京");
			city.setCode("101010100");
		}
		CitySetting setting = new CitySetting();
		setting.setName(city.getName());
		setting.setCode(city.getCode());
		setting.setType(1);
		Context appl = this.service.getApplicationContext();
		// The second argument to saveCity is true.
		CalendarDataStore.getInstance(appl).getCityManager().saveCity(setting, true);
		WidgetUtil.updateWidgets(appl, 3);
		TimeService.showWeather(this.service, setting.getName(), setting.getCode());
		this.service.cityDatabase.close();
		TimeService.finishUpdate(this.service);
	}
}
