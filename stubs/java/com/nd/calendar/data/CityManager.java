package com.nd.calendar.data;

import com.weather.city.CitySetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar SDK's saved cities: "id|name|code|type" lines in the data store.
 */
public class CityManager {

    private final CalendarDataStore store;

    CityManager(CalendarDataStore store) {
        this.store = store;
    }

    public synchronized List<CitySetting> getCities() {
        List<CitySetting> list = new ArrayList<CitySetting>();
        for (String line : store.prefs().getString("cities", "").split("\n")) {
            String[] f = line.split("\\|");
            if (f.length == 4) {
                CitySetting c = new CitySetting();
                c.setId(Integer.parseInt(f[0]));
                c.setName(f[1]);
                c.setCode(f[2]);
                c.setType(Integer.parseInt(f[3]));
                list.add(c);
            }
        }
        return list;
    }

    public CitySetting getCity(int id) {
        for (CitySetting c : getCities()) {
            if (c.getId() == id) {
                return c;
            }
        }
        return null;
    }

    /**
     * Saves the city under its code (a city of the same code is replaced) and gives it its id;
     * first puts it at the front.
     */
    public synchronized void saveCity(CitySetting city, boolean first) {
        List<CitySetting> cities = getCities();
        int maxId = 0;
        for (int i = cities.size() - 1; i >= 0; i--) {
            maxId = Math.max(maxId, cities.get(i).getId());
            if (cities.get(i).getCode().equals(city.getCode())) {
                city.setId(cities.remove(i).getId());
            }
        }
        if (city.getId() <= 0) {
            city.setId(maxId + 1);
        }
        cities.add(first ? 0 : cities.size(), city);
        StringBuilder sb = new StringBuilder();
        for (CitySetting c : cities) {
            sb.append(c.getId()).append('|').append(c.getName()).append('|').append(c.getCode()).append('|')
                    .append(c.getType()).append('\n');
        }
        store.prefs().edit().putString("cities", sb.toString()).commit();
    }
}
