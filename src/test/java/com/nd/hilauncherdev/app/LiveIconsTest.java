/*
 * Checks that live home-screen icons react to their broadcasts. The test places shortcuts of two
 * special item types and a badge-carrying store icon on the launcher's second screen. It then
 * sends the ringer, connectivity, store update, battery, date and package-added broadcasts one at
 * a time, draining the main looper after each. After each broadcast it checks one of three things:
 * the drawable the icon now shows, the badge count in the view's private data, or the latest
 * icon-refresh broadcast the launcher sent. Before each test, reflection replaces two process-wide
 * singletons, so that state left by earlier tests cannot block or redirect these redraws.
 */
package com.nd.hilauncherdev.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live home-screen icons (SpecialIconFactory's providers) redraw on their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LiveIconsTest {

    /**
     * Adds the item at column cellX, row 0 of screen 1. The title "item" + cellX only keeps the
     * titles apart.
     */
    private static ShortcutInfo place(Workspace ws, int type, Intent intent, int cellX) {
        ShortcutInfo info = new ShortcutInfo(type);
        info.title = "item" + cellX;
        info.intent = intent;
        ws.addInScreen(ws.createItemView(info), 1, cellX, 0, 1, 1);
        return info;
    }

    /**
     * Reads the description that Robolectric's shadow records for the drawable. The assertions
     * search it for the name of the resource the icon was drawn from.
     */
    private static String picture(ShortcutInfo info) {
        return shadowOf(info.icon).getDescription();
    }

    /**
     * Returns the last ACTION_REFRESH_ICON broadcast the application sent, so earlier refreshes do
     * not count. When none was sent it returns null, and the caller's getParcelableExtra then
     * throws.
     */
    private static Intent lastRefresh(Launcher launcher) {
        Intent last = null;
        for (Intent i : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
            if (HiBroadcastReceiver.ACTION_REFRESH_ICON.equals(i.getAction())) {
                last = i;
            }
        }
        return last;
    }

    /**
     * Process-wide singletons of earlier tests: the receiver manager keeps their launchers'
     * handlers and its last battery time (a battery change within a second is dropped), and
     * CalendarBatteryWidget the calendar component it resolved when no calendar was installed.
     */
    @Before
    public void resetSingletons() throws Exception {
        // The manager's constructor is private. A new instance built by reflection replaces
        // INSTANCE, which drops the handlers of earlier launchers and the last battery time that
        // would filter out the battery change below.
        java.lang.reflect.Constructor<LauncherBroadcastReceiverManager> c =
                LauncherBroadcastReceiverManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field f = LauncherBroadcastReceiverManager.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, c.newInstance());
        Field widget = CalendarBatteryWidget.class.getDeclaredField("instance");
        widget.setAccessible(true);
        // Clearing the cached instance makes CalendarBatteryWidget resolve its components again,
        // this time with the calendar app installed.
        widget.set(null, null);
    }

    @Test
    public void iconsRedrawOnRingerConnectivityUpdateBatteryDateAndInstall() throws Exception {
        // The calendar app is installed before the launcher is built, so the date-change refresh
        // can name its component.
        LauncherStartTest.installApp("com.android.calendar", "com.android.calendar.calendaractivity", "Calendar");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Workspace ws = (Workspace) launcher.getWorkspace();
        ShortcutInfo ring = place(ws, 2015, new Intent("com.nd.android.pandahome2.SETTING_RING_MODE_TRI"), 0);
        ShortcutInfo data = place(ws, 2015, new Intent("com.nd.android.pandahome2.SETTING_CONN_DATA"), 1);
        place(ws, 2012, new Intent().setClassName(launcher, "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity"), 2);
        ShortcutInfo store = new ShortcutInfo(2015);
        store.intent = new Intent("com.nd.android.pandahome2.APP_STORE");
        View storeView = ws.createItemView(store);
        // The store's view is kept because its badge count is read later from that view's private
        // iconData field.
        ws.addInScreen(storeView, 1, 3, 0, 1, 1);
        ShortcutInfo market = new ShortcutInfo(0);
        // The market shortcut names a component from a package that is not installed yet and
        // carries an intent with no component. The package-added step checks that the intent gets
        // that component.
        market.componentName = new ComponentName("com.mappn.gfan", "com.mappn.gfan.ui.SplashActivity");
        market.intent = new Intent("com.mappn.gfan.DOWNLOAD");
        ws.addInScreen(ws.createItemView(market), 1, 0, 1, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the starting state: the ring icon shows the normal ringer picture before any
        // broadcast.
        assertTrue(picture(ring).contains("dockbar_ring_mode"));

        // ringer mode
        ((AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The mode is changed first and the broadcast sent afterwards, so the icon reads silent
        // mode when the broadcast triggers its redraw.
        launcher.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture(ring).contains("dockbar_silent_mode"));

        // connectivity: the data icon is read again
        data.icon = null;
        // The icon was cleared just before, so a data picture afterwards shows that the
        // connectivity broadcast reloaded it rather than leaving an old drawable in place.
        launcher.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture(data).contains("dockbar_gprs_"));

        // the app store's update count becomes its badge
        Intent update = new Intent("com.telmemex.assistant.mobile.market.business.getUpdateBean");
        update.putExtra("num", 5);
        launcher.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        Field iconData = LauncherIconView.class.getDeclaredField("iconData");
        iconData.setAccessible(true);
        // The "num" extra of 5 ends up in the badge field spare of the store view's icon data.
        assertEquals(5, ((LauncherIconData) iconData.get(storeView)).spare);

        // battery level: the battery icon is drawn again and announced
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("level", 42);
        battery.putExtra("scale", 100);
        launcher.sendBroadcast(battery);
        // Idling for 2 s runs tasks posted up to that far ahead, not only those already due, so
        // any delayed battery handling has finished before the refresh broadcast is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The expected component is whatever CalendarBatteryWidget resolved, not a fixed name, so
        // the test holds whichever battery activity it picked.
        assertEquals(CalendarBatteryWidget.getInstance().batteryComponent,
                lastRefresh(launcher).getParcelableExtra("componentName"));

        // a new day: the calendar icon
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The date change refreshes the icon of the calendar app installed at the start of this
        // test.
        assertEquals(new ComponentName("com.android.calendar", "com.android.calendar.calendaractivity"),
                lastRefresh(launcher).getParcelableExtra("componentName"));

        // the recommended market gets installed: its shortcut now starts it
        LauncherStartTest.installApp("com.mappn.gfan", "com.mappn.gfan.ui.SplashActivity", "Market");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.mappn.gfan")));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the package is installed, the shortcut's intent is rewritten to start the installed
        // activity.
        assertEquals("com.mappn.gfan.ui.SplashActivity", market.intent.getComponent().getClassName());
    }
}
