package com.nd.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.calendar.data.CalendarDataStore;
import com.weather.city.CitySetting;

import java.util.List;

/**
 * The weather widget's settings (preferences "weather_widget"): whether it is off, the page
 * (saved city) it shows, and the city picked for it.
 */
public class WidgetSettings {

    /** The city the widget falls back to. */
    public static final String DEFAULT_CITY_NAME = "北京";
    public static final String DEFAULT_CITY_CODE = "101010100";

    private static WidgetSettings instance;

    private final Context context;

    private WidgetSettings(Context context) {
        this.context = context;
    }

    public static synchronized WidgetSettings getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSettings(context.getApplicationContext());
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weather_widget", Context.MODE_PRIVATE);
    }

    public static boolean isDisabled(Context context) {
        return prefs(context).getBoolean("disabled", false);
    }

    /** Saves the default city first, with no weather yet. */
    public void initDefaultCity() {
        CitySetting city = new CitySetting();
        city.setName(DEFAULT_CITY_NAME);
        city.setCode(DEFAULT_CITY_CODE);
        CalendarDataStore.getInstance(context).getCityManager().saveCity(city, true);
    }

    public int getCurrentPage() {
        return prefs(context).getInt("page", 0);
    }

    /** isDefault: the page is the one the user picked as the widget's own. */
    public void setCurrentPage(int page, boolean isDefault) {
        prefs(context).edit().putInt("page", page).putBoolean("default_page", isDefault).commit();
    }

    public boolean isDefaultPage() {
        return prefs(context).getBoolean("default_page", true);
    }

    /** The id of the saved city on the current page, 0 when no city is saved. */
    public int getSelectedCityId() {
        List<CitySetting> cities = CalendarDataStore.getInstance(context).getCityManager().getCities();
        if (cities.isEmpty()) {
            return 0;
        }
        return cities.get(Math.max(0, Math.min(getCurrentPage(), cities.size() - 1))).getId();
    }

    /** Shows the saved city of that id; false when there is none. */
    public boolean selectCity(int cityId) {
        List<CitySetting> cities = CalendarDataStore.getInstance(context).getCityManager().getCities();
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getId() == cityId) {
                setCurrentPage(i, true);
                return true;
            }
        }
        return false;
    }
}
