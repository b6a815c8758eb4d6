package com.weather.city;

import android.content.Context;

import com.nd.calendar.common.net.WeatherServer;

/**
 * Stand-in for the weather SDK's city database: the city nearest a location, which it asks the
 * stand-in server's weather path for (weather_url + "city?lat=&lon=").
 */
public class CityDatabase {

    private final Context context;

    public CityDatabase(Context context) {
        this.context = context;
    }

    /** Fills city with the nearest known city; false when there is none or no answer. */
    public boolean findCity(double latitude, double longitude, CityInfo city) {
        String[] f = WeatherServer.get(context, "city?lat=" + latitude + "&lon=" + longitude);
        if (f == null || f.length < 2) {
            return false;
        }
        city.setCode(f[0]);
        city.setName(f[1]);
        return true;
    }

    public void close() {
    }
}
