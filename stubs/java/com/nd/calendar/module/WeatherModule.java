package com.nd.calendar.module;

import android.content.Context;

import com.nd.calendar.common.net.WeatherServer;
import com.nd.calendar.data.CalendarDataStore;
import com.weather.city.CitySetting;
import com.weather.model.WeatherInfo;
import com.weather.model.WeatherResult;

import java.util.List;

/**
 * Stand-in for the calendar SDK's weather module: the weather of the saved cities, fetched from
 * the stand-in server's weather path (weather_url + "now?code=") and kept in the data store.
 */
public class WeatherModule {

    private final Context context;
    private final CalendarDataStore store;

    public WeatherModule(Context context, CalendarDataStore store) {
        this.context = context;
        this.store = store;
    }

    /** The number of saved cities. */
    public int getRecordCount() {
        return store.getCityManager().getCities().size();
    }

    /**
     * Loads the kept weather of the city on the page (the page is moved into the saved range)
     * into result; false when that city has no weather yet.
     */
    public boolean loadWeather(int page, WeatherResult result) {
        List<CitySetting> cities = store.getCityManager().getCities();
        if (cities.isEmpty()) {
            result.setFailure(true);
            return false;
        }
        page = Math.max(0, Math.min(page, cities.size() - 1));
        result.setPage(page);
        String kept = store.prefs().getString("w_" + cities.get(page).getCode(), null);
        if (kept == null) {
            result.setFailure(true);
            return false;
        }
        String[] f = kept.split("\\|");
        WeatherInfo info = new WeatherInfo();
        info.cityCode = f[0];
        info.cityName = f[1];
        info.temperature = f[2];
        info.condition = f[3];
        result.setInfo(info);
        result.setFailure(false);
        return true;
    }

    /** Fetches the city's weather from the server and keeps it; false on no answer. */
    public boolean refresh(CitySetting city) {
        String[] f = WeatherServer.get(context, "now?code=" + city.getCode());
        if (f == null || f.length < 4) {
            return false;
        }
        store.prefs().edit().putString("w_" + city.getCode(), f[0] + "|" + f[1] + "|" + f[2] + "|" + f[3]).commit();
        context.getContentResolver().notifyChange(CalendarDataStore.WEATHER_URI, null);
        return true;
    }
}
