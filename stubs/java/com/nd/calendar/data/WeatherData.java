package com.nd.calendar.data;

import com.weather.city.CitySetting;

/**
 * Stand-in for the calendar SDK's weather records: whether a saved city has weather yet.
 */
public class WeatherData {

    private final CalendarDataStore store;

    WeatherData(CalendarDataStore store) {
        this.store = store;
    }

    public boolean hasCity(int cityId) {
        CitySetting city = store.getCityManager().getCity(cityId);
        return city != null && store.prefs().contains("w_" + city.getCode());
    }
}
