package com.nd.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.calendar.location.core.LocationInfo;
import com.weather.city.CityDatabase;
import com.weather.city.CitySetting;

import java.util.List;

/**
 * The weather widget's service: fetches the weather of the shown city (a refresh), or first finds
 * the city from the phone's location when none is saved (falling back to the default city). Each
 * fetched city is announced with com.calendar.action.UPDATE_WEATHER (extras id and state: 2 new
 * weather, 3 no answer). Updates queue in pendingUpdates, run by AutoUpdateThread.
 */
public class TimeService extends WidgetBaseService {

    public static final String ACTION_UPDATE_WEATHER = "com.calendar.action.UPDATE_WEATHER";

    private static final String EXTRA_AUTO = "auto";

    /** Slot 0 is being fetched, slot 1 waits. */
    final UpdateRequest[] pendingUpdates = new UpdateRequest[2];

    CityDatabase cityDatabase;

    private AutoUpdateThread worker;

    /** Fetches the weather of the shown city; auto marks a timed (not asked for) refresh. */
    public static void refreshWeather(Context context, boolean auto) {
        context.startService(new Intent(context, TimeService.class).putExtra(EXTRA_AUTO, auto));
    }

    /** A widget asks for weather. */
    public static void requestUpdate(Context context) {
        refreshWeather(context, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cityDatabase = new CityDatabase(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean auto = intent != null && intent.getBooleanExtra(EXTRA_AUTO, false);
        List<CitySetting> cities = CalendarDataStore.getInstance(this).getCityManager().getCities();
        if (cities.isEmpty()) {
            new WeatherCallback(this).onLocationReceived(lastLocation());
        } else {
            int id = WidgetSettings.getInstance(this).getSelectedCityId();
            CitySetting city = CalendarDataStore.getInstance(this).getCityManager().getCity(id);
            enqueue(new UpdateRequest(this, city.getName(), id, auto));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private LocationInfo lastLocation() {
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return l == null ? null : new LocationInfo(l.getLatitude(), l.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    /** Puts the request in the free slot (a waiting one is replaced) and runs the queue. */
    void enqueue(UpdateRequest request) {
        synchronized (pendingUpdates) {
            if (pendingUpdates[0] == null) {
                pendingUpdates[0] = request;
            } else {
                pendingUpdates[1] = request;
            }
            if (worker == null || !worker.isAlive()) {
                worker = new AutoUpdateThread(this);
                worker.start();
            }
        }
    }

    /** Fetches the city's weather and announces it. */
    static void doUpdate(TimeService service, String cityName, int cityId, boolean manual, boolean auto) {
        CitySetting city = CalendarDataStore.getInstance(service).getCityManager().getCity(cityId);
        boolean ok = city != null && CalendarDataStore.getInstance(service).getWeatherModule().refresh(city);
        Log.d("TimeService", "update " + cityName + ": " + ok);
        PrefsHelper.update(service, auto ? 1 : 0);
        service.sendBroadcast(new Intent(ACTION_UPDATE_WEATHER).putExtra("id", cityId).putExtra("state", ok ? 2 : 3)
                .setPackage(service.getPackageName()));
    }

    static void onQueueEmpty(TimeService service) {
        service.stopSelf();
    }

    /** The location gave a city (or the default one): fetch its weather. */
    static void showWeather(TimeService service, String name, String code) {
        for (CitySetting c : CalendarDataStore.getInstance(service).getCityManager().getCities()) {
            if (c.getCode().equals(code)) {
                service.enqueue(new UpdateRequest(service, name, c.getId(), false));
                return;
            }
        }
    }

    static void finishUpdate(TimeService service) {
        Log.d("TimeService", "city located");
    }

    static void handleCallback(TimeService service, LocationInfo location) {
        new CityWeatherThread(service, location).start();
    }
}
