/*
 * Checks the system settings screen in one pass over a single activity. It reads the three
 * device-info lines through text, clicks each settings row through click and matches the started
 * intent by action or by target class, then polls the network status line until the success text
 * appears. Each click takes one intent off the shadow's queue of started activities, so every row
 * is expected to start exactly one activity.
 */
package com.nd.hilauncherdev.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system settings screen of the menu: each row opens its screen; device facts and network check. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActivityTest {

    /**
     * getNextStartedActivity removes the oldest started intent from the shadow's queue. The result
     * belongs to this click only because every earlier click already took its own intent.
     */
    private static Intent click(SystemSettingsActivity a, int row) {
        a.findViewById(row).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenSystemScreens_deviceFactsAndNetworkCheckShow() throws Exception {
        SystemSettingsActivity a = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        // Only the suffix after ": " is compared, so the label text in front of it may change
        // without failing the test.
        assertTrue(text(a, R.id.tv_device_type).endsWith(": " + Build.MODEL));
        assertTrue(text(a, R.id.tv_os_version).endsWith(": " + Build.VERSION.RELEASE));
        // The IP line is checked only for its label prefix; the address itself is not compared.
        assertTrue(text(a, R.id.tv_ip_address).startsWith(a.getString(R.string.menu_settings_ip_address)));

        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(a, R.id.ll_wifi).getAction());
        assertEquals(Settings.ACTION_SOUND_SETTINGS, click(a, R.id.ll_sound).getAction());
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, click(a, R.id.ll_display).getAction());
        assertEquals("com.android.settings.ChooseLockGeneric", click(a, R.id.ll_lock).getComponent().getClassName());
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, click(a, R.id.ll_language_setting).getAction());
        assertEquals("com.android.settings.fuelgauge.PowerUsageSummary",
                click(a, R.id.ll_battery).getComponent().getClassName());
        assertEquals("com.android.settings.DevelopmentSettings",
                click(a, R.id.ll_developer).getComponent().getClassName());

        // the network check runs on its own thread and reports through the screen's handler
        String ok = a.getString(R.string.system_settings_network_status_success_result_text);
        // Polls at most 100 times with 50 ms sleeps, about five seconds. It idles the main looper
        // each round so the handler message from the check thread is delivered; the assertion
        // below fails if the text never arrives.
        for (int i = 0; i < 100 && !text(a, R.id.system_settings_network_status).endsWith(ok); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text(a, R.id.system_settings_network_status).endsWith(ok));
    }

    /**
     * The cast means an id that names a view other than a TextView throws ClassCastException
     * instead of returning text.
     */
    private static String text(SystemSettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
