/*
 * Tests the weather receivers, TimeService and the skin path lookup against StandInServer. setUp
 * clears three singletons and starts the server, and tearDown stops it. The receivers'
 * startService calls are only recorded, so runStartedService takes the oldest one, runs
 * TimeService by hand and settles the looper. The stored weather text is then read back through
 * CalendarDataStore's weather module.
 */
package com.nd.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.calendar.data.DataSyncManager;
import com.nd.weather.widget.PandaHome.SkinPathUtil;
import com.weather.city.CitySetting;
import com.weather.model.WeatherResult;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The weather widget, its service and its startup receiver, against the stand-in weather server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each class must have a static field named instance. Nulling it keeps a singleton built
        // in an earlier test, with that test's context and data, from carrying over.
        for (Class<?> c : new Class<?>[]{CalendarDataStore.class, WidgetSettings.class, DataSyncManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Each round gives 400 ms of looper time and 50 ms of real sleep. For example, 20 rounds give
     * 8 s of looper time and 1 s real.
     */
    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Runs the service start that the code asked for. */
    private void runStartedService() {
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(TimeService.class.getName(), start.getComponent().getClassName());
        // A service does not run by itself here, so it is created and given one start with flags 0
        // and startId 1.
        Robolectric.buildService(TimeService.class, start).create().startCommand(0, 1);
        settle(20);
    }

    private String weatherOf(int page) {
        WeatherResult result = new WeatherResult(0);
        CalendarDataStore.getInstance(app).getWeatherModule().loadWeather(page, result);
        return result.getInfo().getText();
    }

    @Test
    public void requestWithNoCityAndNoLocation_fallsBackToDefaultCityAndFetchesItsWeather() {
        // setPackage aims the broadcast at the app's own package.
        app.sendBroadcast(new Intent("nd.pandahome.weather.request").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();

        List<CitySetting> cities = CalendarDataStore.getInstance(app).getCityManager().getCities();
        // With no city saved and no location, exactly one city is saved, with the default code.
        assertEquals(1, cities.size());
        assertEquals("101010100", cities.get(0).getCode());
        assertEquals("北京 3\u00b0 Sunny", weatherOf(0));
    }

    @Test
    public void networkComingUpRefreshes_widgetShowsTheCitysWeather() throws Exception {
        CitySetting shanghai = new CitySetting();
        shanghai.setName("上海");
        shanghai.setCode("101020100");
        CalendarDataStore.getInstance(app).getCityManager().saveCity(shanghai, true);
        // With the server down, the first service run fetches nothing, which leaves the
        // description empty.
        StandInServer.stop();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        View widget = LayoutInflater.from(home).inflate(R.layout.weather_widget_4x2, null);
        home.setContentView(widget);
        settle(5);
        runStartedService();
        assertEquals("", widget.findViewById(R.id.IdImageViewBk).getContentDescription().toString());

        StandInServer.start();
        // The connectivity broadcast must start the service again, and this time the fetch reaches
        // the server.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();

        assertEquals("上海 9\u00b0 Cloudy", weatherOf(0));
        assertEquals("上海 9\u00b0 Cloudy", widget.findViewById(R.id.IdImageViewBk).getContentDescription().toString());
        // After a good fetch, the message line is blank.
        assertEquals("", ((TextView) widget.findViewById(R.id.TextViewMessage)).getText().toString());
    }

    @Test
    public void aSkinFolderUnderTheSkinPathIsFound() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Launcher/weather/skins/4x2");
        dir.mkdirs();
        // The result is the folder's absolute path plus a trailing separator.
        assertEquals(dir.getAbsolutePath() + File.separator, SkinPathUtil.getSkinPath(app, "4x2"));
    }
}
