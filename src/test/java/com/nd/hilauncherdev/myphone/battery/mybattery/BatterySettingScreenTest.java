/*
 * Checks the battery settings screen end to end, reached by the same explicit intent the battery
 * screen sends. The list's whitelist row must ask the whitelist screen for a result, and the count
 * that comes back must show as its summary. Ticking the status-bar box must write the new value
 * through the settings object into the intelligent_set preferences and start the notification
 * service. The title bar's back button must close the screen. The steps share one activity, so
 * their order matters.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The battery settings screen (prefs intelligent_set), opened by its intent as the battery screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class BatterySettingScreenTest {

    /**
     * Clicks a list row the way a user tap would, then drains the main looper so any work the
     * click posts has run before the caller asserts.
     */
    private static void tap(BatterySettingActivity screen, int position) {
        ListView list = screen.getListView();
        // The row view comes from the adapter so the list's click listener gets a real row, and
        // the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Without idling, results posted from the click handler would not be visible yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whitelistLinkReturnsCountAndStatusBarBoxStartsNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting with the icon off means the later tap must turn it on, so the assertions cannot
        // pass on a value left set by an earlier test.
        BatterySettings.getInstance(app).setStatebarIconShown(false);
        Intent open = new Intent(app, BatterySettingActivity.class);
        // The explicit intent must resolve to exactly one registered activity, or the battery
        // screen could not open this one.
        assertTrue(app.getPackageManager().queryIntentActivities(open, 0).size() == 1);
        BatterySettingActivity screen = Robolectric.buildActivity(BatterySettingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Battery settings", ((TextView) screen.findViewById(R.id.common_title_tv)).getText().toString());

        // the whitelist link asks CleanLockActivity for a result under 1001; its lock_num shows
        tap(screen, 1);
        // Taking the next result request also shows that the tap did not start its target with a
        // plain startActivity.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CleanLockActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1001, asked.requestCode);
        // Delivers RESULT_OK with lock_num 3 to the screen, as the whitelist screen would when
        // closing, and the summary then reads "3 apps".
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("lock_num", 3));
        assertEquals("3 apps", screen.findPreference("settings_storage_clean_whitelist").getSummary().toString());

        // the status-bar box, off, is ticked, stored in intelligent_set and starts the service
        tap(screen, 3);
        assertTrue(BatterySettings.getInstance(app).isStatebarIconShown());
        // Reads the raw preference file, so this passes only if the value was written to disk, not
        // just held in memory.
        assertTrue(app.getSharedPreferences("intelligent_set", 0).getBoolean("settings_mybattery_statebar_icon", false));
        assertEquals(BatteryNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The back control in the common title bar finishes the activity rather than navigating
        // elsewhere.
        screen.findViewById(R.id.common_title_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
