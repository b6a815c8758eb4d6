package com.nd.calendar.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.nd.calendar.module.WeatherModule;

/**
 * Stand-in for the calendar SDK's data store (no served package): the saved cities and the last
 * weather of each, kept in the preferences file "calendar_sdk". A change of weather is told to
 * observers of WEATHER_URI.
 */
public class CalendarDataStore {

    public static final Uri WEATHER_URI = Uri.parse("content://com.nd.calendar.sdk/weather");

    private static CalendarDataStore instance;

    final Context context;
    private final CityManager cityManager;
    private final WeatherModule weatherModule;
    private final WeatherData weatherData;

    private CalendarDataStore(Context context) {
        this.context = context;
        cityManager = new CityManager(this);
        weatherModule = new WeatherModule(context, this);
        weatherData = new WeatherData(this);
    }

    public static synchronized CalendarDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new CalendarDataStore(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("calendar_sdk", Context.MODE_PRIVATE);
    }

    public CityManager getCityManager() {
        return cityManager;
    }

    public WeatherModule getWeatherModule() {
        return weatherModule;
    }

    public WeatherData getWeatherData() {
        return weatherData;
    }
}
