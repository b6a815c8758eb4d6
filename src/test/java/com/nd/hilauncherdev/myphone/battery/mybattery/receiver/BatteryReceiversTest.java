/*
 * Drives the battery service's broadcast receivers by raising real system events against a created
 * service. The first test fires the service's scheduled alarm and checks that the current battery
 * level lands in the half-hour slot for the current time. The slots are kept as a '#'-separated
 * string of 48 entries in the battery preferences. The second test turns on the LockWifi setting,
 * then checks that screen-off turns Wi-Fi off and unlocking turns it back on.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery manager's receivers: the half-hour level log, screen off and unlock. */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiversTest {

    @Test
    public void guardAlarmWritesLevelIntoItsHalfHourSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays available after it is sent, so the service can read level 63 of
        // 100 whenever the alarm fires.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 63).putExtra("scale", 100));
        // Creating the service is what schedules the alarm fetched next.
        Robolectric.buildService(BatteryService.class).create();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sends the alarm's PendingIntent at once rather than advancing any clock, so the receiver
        // runs now.
        shadowOf(am).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty default would split into a single slot and fail the length check.
        String[] slots = BatteryPrefs.getInstance(app).getString("battery_level_at_hour", "").split("#");
        // 48 slots are half-hour steps over a day: 24 × 2.
        assertEquals(48, slots.length);
        Calendar now = Calendar.getInstance();
        // Same index math as the receiver, for example 13:45 gives (13 × 60 + 45) / 30 = 825 / 30
        // = 27.
        int slot = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 30;
        assertEquals("63", slots[slot]);
    }

    @Test
    public void screenOffTurnsWifiOff_unlockTurnsItBackOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this switch the receivers are expected to leave Wi-Fi alone.
        BatterySettings.getInstance(app).putBoolean("LockWifi", true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on so that turning it off is observable.
        wifi.setWifiEnabled(true);
        Robolectric.buildService(BatteryService.class).create();

        // Each broadcast is followed by idling so the receiver has run before the Wi-Fi state is
        // read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wifi.isWifiEnabled());
        // USER_PRESENT is the unlock event, sent after the keyguard is dismissed.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wifi.isWifiEnabled());
    }
}
