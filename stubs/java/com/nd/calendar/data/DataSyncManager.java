package com.nd.calendar.data;

import android.content.Context;

import com.weather.city.CitySetting;

/**
 * Stand-in for the calendar SDK's sync: fetches the weather of every saved city again, in the
 * background.
 */
public class DataSyncManager {

    private static DataSyncManager instance;

    private final Context context;

    private DataSyncManager(Context context) {
        this.context = context;
    }

    public static synchronized DataSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataSyncManager(context.getApplicationContext());
        }
        return instance;
    }

    public void sync() {
        new Thread() {
            @Override
            public void run() {
                CalendarDataStore store = CalendarDataStore.getInstance(context);
                for (CitySetting c : store.getCityManager().getCities()) {
                    store.getWeatherModule().refresh(c);
                }
            }
        }.start();
    }
}
