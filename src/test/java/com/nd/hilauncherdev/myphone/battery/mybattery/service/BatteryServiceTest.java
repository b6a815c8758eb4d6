/*
 * Follows the battery services from launcher start-up through battery events. The launcher is
 * built, its delayed start-up runs, and the services it asked to start are then created directly.
 * After that, ACTION_BATTERY_CHANGED broadcasts built by batteryIntent drive each test's case:
 * stored level and notification text, a low-battery notification or a dialog over the launcher,
 * automatic mode switching and restoring, and the full-charge tip. The services read settings and
 * pattern singletons that persist across tests in one process, so each test sets the values it
 * depends on first.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryFullTipActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery services: started with the launcher, they follow ACTION_BATTERY_CHANGED. */
@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

    /**
     * Builds a battery event out of 100, giving the BatteryManager charging status code when
     * plugged and the discharging code otherwise.
     */
    static Intent batteryIntent(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("plugged", plugged).putExtra("status", plugged != 0 ? 2 : 3);
    }

    /**
     * Runs all work queued on the main looper, including receivers of broadcasts just sent.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherStartsBothServices_theyFollowBatteryChanges() {
        final Application app = RuntimeEnvironment.getApplication();
        // Turns on the setting this test relies on for the launcher to also start the notification
        // service.
        BatterySettings.getInstance(app).putBoolean("auto_start", true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Advances the main looper's clock 21 seconds so the launcher's delayed start-up work runs
        // within the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        List<String> started = new ArrayList<String>();
        // Drains the queue of started-service intents, since the launcher may start more services
        // than the two checked.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        // The list goes into the failure message so a miss shows what was started instead.
        assertTrue(started.toString(), started.contains(BatteryNotificationService.class.getName()));
        assertTrue(started.toString(), started.contains(BatteryService.class.getName()));

        // A recorded start does not run the service, so both services are created here to get live
        // receivers.
        Robolectric.buildService(BatteryService.class).create();
        Robolectric.buildService(BatteryNotificationService.class).create();
        final List<Intent> changes = new ArrayList<Intent>();
        // Listens for the services' internal battery-change broadcast, so the test can see what
        // was passed on.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.add(intent);
            }
        }, new IntentFilter("Filter_Battery_Change"));
        // Sticky, so a service that reads the last battery state outside its receiver also sees
        // 42.
        app.sendStickyBroadcast(batteryIntent(42, 0));
        idle();

        assertEquals(42, BatteryPrefs.getInstance(app).getInt("current_capacity", -1));
        // The last forwarded event carries the same level, 42.
        assertEquals(42, changes.get(changes.size() - 1).getIntExtra("level", -1));
        // The notification is looked up under the id the notification service declares.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(BatteryNotificationService.NOTIFICATION_ID);
        assertEquals("Battery 42%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void lowBatteryNotificationOpensBatteryScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BatteryService.class).create();
        // Level 20 unplugged is low enough for a warning; with no launcher on top, it comes as a
        // notification.
        app.sendBroadcast(batteryIntent(20, 0));
        idle();
        // The low-battery notification is stored under the title string's resource id.
        Notification low = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.battery_notification_title);
        // Reads the intent inside the PendingIntent to see which screen a tap would open.
        Intent open = shadowOf(low.contentIntent).getSavedIntent();
        assertEquals(MyBatteryActivity.class.getName(), open.getComponent().getClassName());
        // The flag lets the battery screen tell that it was opened from the notification.
        assertTrue(open.getBooleanExtra("from_notify", false));
    }

    @Test
    public void lowBatteryDialogOverTheLauncher_savePowerSwitchesToPowerSavingAndShowsTheBattery() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts in pattern 3 so the later switch to pattern 1 can be seen.
        PatternStore.getInstance(app).switchTo(3);
        // the status-bar box is off (the settings object outlives earlier tests' applications)
        BatterySettings.getInstance(app).putBoolean("auto_start", false);
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // Skips other started services until the BatteryService intent, so the service is built
        // with the intent the launcher used.
        Intent start = shadowOf(app).getNextStartedService();
        while (!BatteryService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        BatteryService svc = Robolectric.buildService(BatteryService.class, start).create().get();
        // the launcher is the top task, so the warning is a dialog rather than a notification
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, Launcher.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The level is reported at 50 and then at 20, so the 30% warning level is crossed between
        // two reports.
        app.sendBroadcast(batteryIntent(50, 0));
        app.sendBroadcast(batteryIntent(20, 0));
        idle();

        // The field is read directly because the dialog is not reachable through any view.
        TipDialog dialog = svc.fullTipDialog;
        assertTrue(dialog.isShowing());
        // the message names the warning level (30%), not the battery's 20%
        assertEquals("The battery is below 30%. Switch to the power saving mode to save about 10%?",
                ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        // Accepting the offer closes the dialog, switches to pattern 1 and turns on the
        // supernotify setting.
        dialog.getButton(TipDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, PatternStore.getInstance(app).getCurrentPatternId());
        assertTrue(BatterySettings.getInstance(app).getBoolean("auto_start_supernotify", false));
        // The switch also starts the notification service, the next started service recorded.
        assertEquals(BatteryNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void lowBatterySwitchesToTheChosenModeAndChargingRestoresTheOldOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on automatic switching at low battery, with mode 1 as the target.
        BatterySettings.getInstance(app).putBoolean("LowhitSwitch", true);
        BatterySettings.getInstance(app).putInt("lowhitSwitchMode", 1);
        PatternStore.getInstance(app).switchTo(3);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so its turning off under mode 1 can be observed.
        assertTrue(wifi.isWifiEnabled());
        Robolectric.buildService(BatteryService.class).create();

        // Level 15 unplugged triggers the switch to pattern 1, which also turns Wi-Fi off.
        app.sendBroadcast(batteryIntent(15, 0));
        idle();
        assertEquals(1, PatternStore.getInstance(app).getCurrentPatternId());
        assertFalse(wifi.isWifiEnabled());
        // Plugged in at 60%, the service restores pattern 3 and Wi-Fi comes back.
        app.sendBroadcast(batteryIntent(60, 1));
        idle();
        assertEquals(3, PatternStore.getInstance(app).getCurrentPatternId());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void fullChargeNotificationOpensTheTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BatteryService.class).create();
        // 99% and then 100% while plugged in marks the moment the battery became full.
        app.sendBroadcast(batteryIntent(99, 1));
        idle();
        app.sendBroadcast(batteryIntent(100, 1));
        idle();
        // the 25 minutes of topping up, but its last one, have passed (the service reads the real clock)
        BatteryService.leftMillis = 60 * 1000;
        // The service reads the real clock, so a short real sleep lets time move past the
        // shortened wait.
        Thread.sleep(20);
        // A further 100% report after the wait raises the full-charge notification.
        app.sendBroadcast(batteryIntent(100, 1));
        idle();

        Notification full = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.battery_notification_title);
        assertEquals(app.getString(R.string.battery_full_charged),
                full.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tip = shadowOf(full.contentIntent).getSavedIntent();
        assertEquals(MyBatteryFullTipActivity.class.getName(), tip.getComponent().getClassName());
        // Opens the tip with the notification's own intent, and its OK button finishes it.
        MyBatteryFullTipActivity activity = Robolectric.buildActivity(MyBatteryFullTipActivity.class, tip).setup().get();
        activity.findViewById(R.id.mybattery_full_tip_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
