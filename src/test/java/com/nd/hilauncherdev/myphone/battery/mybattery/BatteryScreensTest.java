/*
 * Tests the battery manager screens by reaching them the way a user does: from the launcher's dock
 * item, from buttons on the battery screen, or with an intent whose status extra is "add", "edit"
 * or "look". The helpers findTitled, findText and findType walk a view tree depth-first and return
 * the first match or null. The battery level comes from a sticky ACTION_BATTERY_CHANGED broadcast.
 * Modes, the white list and the settings are read back through their singletons, so each test
 * checks both the screen and what was stored.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The battery manager's screens, reached the way the launcher and the screens reach them. */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    /**
     * scale is fixed at 100, so level is the percentage itself: batteryIntent(57, 0) shows
     * "Battery 57%" and, with plugged 0, "On battery".
     */
    static Intent batteryIntent(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("plugged", plugged);
    }

    private static View findTitled(View v, String title) {
        // Matches only views tagged with a ShortcutInfo whose title text equals the given title.
        if (v.getTag() instanceof ShortcutInfo && title.equals(String.valueOf(((ShortcutInfo) v.getTag()).title))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findTitled(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dockItemOpensBatteryScreenWithLevelStateAndLinks() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dock bar is searched for the shortcut titled with the battery-saving string; the
        // assertion below fails if it is missing.
        View item = findTitled((View) launcher.getDockbar(), launcher.getString(R.string.menu_battery_saving_title));
        assertNotNull(item);
        item.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MyBatteryActivity.class.getName(), started.getComponent().getClassName());

        // The sticky broadcast is sent before the screen is built, so level 57 and plugged 0 are
        // already available when it is set up.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(batteryIntent(57, 0));
        MyBatteryActivity screen = Robolectric.buildActivity(MyBatteryActivity.class, started).setup().get();
        assertEquals("Battery 57%", ((TextView) screen.findViewById(R.id.mybattery_level)).getText().toString());
        assertEquals("On battery", ((TextView) screen.findViewById(R.id.mybattery_state)).getText().toString());
        // Only the "About " prefix of the time estimate is checked, not the estimate itself.
        assertTrue(((TextView) screen.findViewById(R.id.mybattery_time_left)).getText().toString().startsWith("About "));

        screen.findViewById(R.id.mybattery_settings).performClick();
        assertEquals("com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettingActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.mybattery_add_mode).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(BatteryPatternActivity.class.getName(), add.getComponent().getClassName());
        // The add button passes status "add", the same extra the mode test uses to open the
        // pattern screen directly.
        assertEquals("add", add.getStringExtra("status"));
    }

    @Test
    public void ringtoneRowOfBatterySettingsStartsTheRingPluginLoader() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        findTitled((View) launcher.getDockbar(), launcher.getString(R.string.menu_battery_saving_title)).performClick();
        MyBatteryActivity screen = Robolectric.buildActivity(MyBatteryActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.mybattery_settings).performClick();
        BatterySettingActivity settings = Robolectric.buildActivity(BatterySettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = settings.getListView();
        // Row 5 of the settings list is clicked with a freshly built row view, the way a real tap
        // reaches the list's item listener.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);

        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PluginLoaderActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1003, asked.requestCode);
        // The plugin path is DataPaths.PLUGIN_DIR followed by the ring plugin's jar name.
        assertEquals(DataPaths.PLUGIN_DIR + "com.nd.hilauncherdev.myphone.myring.jar",
                asked.intent.getStringExtra(PluginLoaderActivity.EXTRA_PATH));
        // The loader intent must resolve through the package manager, so PluginLoaderActivity has
        // to be declared for it.
        assertNotNull(settings.getPackageManager().resolveActivity(asked.intent, 0));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first custom mode with the given name, or null; presets with the same name are
     * passed over.
     */
    private static AppType custom(Context context, String name) {
        for (AppType p : PatternStore.getInstance(context).getPatterns()) {
            if (p.custom && name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void modeIsAddedEditedListedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryPatternActivity add = Robolectric.buildActivity(BatteryPatternActivity.class,
                new Intent(app, BatteryPatternActivity.class).putExtra("status", "add")).setup().get();
        ((EditText) add.findViewById(R.id.nq_pattern_name_edit)).setText("Night");
        ListView switches = (ListView) add.findViewById(R.id.pattern_list);
        switches.performItemClick(null, 1, 1); // Wi-Fi on
        ((FooterView) add.findViewById(R.id.layout_bottom)).getChildAt(0).performClick(); // Save
        assertTrue(add.isFinishing());
        AppType night = custom(app, "Night");
        // The saved mode's item at index 1, the row tapped above, must hold value 1, and its
        // description must mention that Wi-Fi is kept.
        assertEquals(1, PatternStore.getInstance(app).getItems(night.id).get(1).value);
        assertTrue(night.description, night.description.contains("WIFI kept"));

        // the list: custom modes first, under their header, then the presets
        MyBatteryActivity screen = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.mybattery_patterns);
        int count = list.getAdapter().getCount();
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 must be the "My modes" header. The last row's name is compared before its "("
        // suffix, so a name like "All on(...)" matches "All on".
        assertEquals("My modes", ((TextView) row.findViewById(R.id.label)).getText().toString());
        View last = list.getAdapter().getView(count - 1, null, list);
        assertEquals("All on", ((TextView) last.findViewById(R.id.packageName)).getText().toString().split("\\(")[0]);
        // Scans from row 0 until a name starts with "Night(". at is kept so the same row can be
        // fetched again after the rename.
        int at = 0;
        while (!((TextView) (row = list.getAdapter().getView(at, null, list)).findViewById(R.id.packageName))
                .getText().toString().startsWith("Night(")) {
            at++;
        }

        // a tap opens the mode to edit; renamed and saved, it keeps its id
        row.findViewById(R.id.pinfowrapper).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("edit", open.getStringExtra("status"));
        BatteryPatternActivity edit = Robolectric.buildActivity(BatteryPatternActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.nq_pattern_name_edit)).setText("Late night");
        ((FooterView) edit.findViewById(R.id.layout_bottom)).getChildAt(0).performClick();
        // Renaming and saving keeps the mode's id, so looking it up under the new name returns
        // night.id.
        assertEquals(night.id, custom(app, "Late night").id);

        // delete asks first, then the list shows one mode less
        screen.onResume();
        row = list.getAdapter().getView(at, null, list);
        row.findViewById(R.id.delete).performClick();
        // The left button of the common dialog confirms the delete; the list then has one row
        // fewer and the store no longer finds the mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_left_button).performClick();
        assertEquals(count - 1, list.getAdapter().getCount());
        assertEquals(null, custom(app, "Late night"));
    }

    @Test
    public void appliedModeSetsItsSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        MyBatteryActivity screen = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.mybattery_patterns);
        // The presets sit at the end of the list, and the last row is All on.
        int allOn = list.getAdapter().getCount() - 1;
        list.getAdapter().getView(allOn, null, list).findViewById(R.id.cbx).performClick();
        assertTrue(wifi.isWifiEnabled());
        // Applying All on turns Wi-Fi on, and the store must then report 3 as the current pattern
        // id.
        assertEquals(3, PatternStore.getInstance(app).getCurrentPatternId());

        // a preset opens to look at; its Use mode button applies it
        list.getAdapter().getView(allOn - 2, null, list).findViewById(R.id.pinfowrapper).performClick();
        Intent look = shadowOf(screen).getNextStartedActivity();
        assertEquals("look", look.getStringExtra("status"));
        BatteryPatternActivity saving = Robolectric.buildActivity(BatteryPatternActivity.class, look).setup().get();
        ((FooterView) saving.findViewById(R.id.layout_bottom)).getChildAt(3).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(1, PatternStore.getInstance(app).getCurrentPatternId());
    }

    @Test
    public void suggestionTapActs() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        LauncherStartTest.installApp("com.example.game", "com.example.game.Main", "Game");
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(
                "com.example.game", 2001, new String[]{"com.example.game"});
        // The activity manager shadow reports a single running process for com.example.game, with
        // pid 2001, as the background app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(game));
        MyBatteryActivity screen = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
        ViewGroup box = (ViewGroup) screen.findViewById(R.id.mybattery_suggestions);
        // Child 0 is the Wi-Fi suggestion. It is unchecked while Wi-Fi is on, and a tap turns
        // Wi-Fi off and checks it.
        CheckedTextView wifiRow = (CheckedTextView) box.getChildAt(0);
        assertEquals("Turn off WIFI", wifiRow.getText().toString());
        assertFalse(wifiRow.isChecked());
        wifiRow.performClick();
        assertFalse(wifi.isWifiEnabled());
        // The row is read again from the box, so the check holds even if the tap replaced the
        // view.
        assertTrue(((CheckedTextView) box.getChildAt(0)).isChecked());

        // close background apps: the cleaner screen that closes them
        CheckedTextView closeRow = (CheckedTextView) box.getChildAt(6);
        assertTrue(closeRow.getText().toString().startsWith("Close background apps"));
        closeRow.performClick();
        // The started intent is resolved through the package manager and compared with
        // targetActivity, so the intent may name an alias that points at the cleaner activity.
        ResolveInfo cleaner = app.getPackageManager().resolveActivity(shadowOf(screen).getNextStartedActivity(), 0);
        assertEquals(MycleanerMemoryActivity.class.getName(), cleaner.activityInfo.targetActivity);

        // power-hungry apps: counted, then listed on their screen; a tap opens the app's page
        box.getChildAt(box.getChildCount() - 1).performClick();
        // After the tap, the last suggestion shows the count 1, the single running game process.
        assertEquals("Power-hungry apps(1)",
                ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString());
        Intent open = shadowOf(screen).getNextStartedActivity();
        MyBatteryPowerAppActivity apps = Robolectric.buildActivity(MyBatteryPowerAppActivity.class, open).setup().get();
        ListView list = (ListView) findType(apps.getWindow().getDecorView(), ListView.class);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Tapping the listed app starts an intent whose data is "package:" followed by the app's
        // package name.
        assertEquals("package:com.example.game", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    private static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        // The loop condition stops at the first step when v is not a ViewGroup, so a leaf that is
        // not a match returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void whitelistScreenSavesTickedAppsAndReturnsTheCount() throws Exception {
        LauncherStartTest.installApp("com.example.notes", "com.example.notes.Main", "Notes");
        LauncherStartTest.installApp("com.example.game", "com.example.game.Main", "Game");
        CleanLockActivity screen = Robolectric.buildActivity(CleanLockActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.ListView);
        // Waits up to 250 rounds of 20 ms, about five seconds, for the list's adapter to be set.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int notes = -1;
        // Items are compared with the app labels; the last match wins, and notes stays -1 if Notes
        // is not listed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Notes".equals(list.getAdapter().getItem(i))) {
                notes = i;
            }
        }
        // The row is ticked through the list's checked state rather than by a click, and then the
        // screen's "Save" text view is clicked.
        list.setItemChecked(notes, true);
        findText(screen.getWindow().getDecorView(), "Save").performClick();

        WhiteListManager whiteList = WhiteListManager.getInstance(screen);
        assertTrue(whiteList.getWhiteList().containsKey("com.example.notes"));
        assertFalse(whiteList.getWhiteList().containsKey("com.example.game"));
        // lock_num must equal the size of the stored white list, which may hold entries other than
        // Notes.
        assertEquals(whiteList.getWhiteList().size(), shadowOf(screen).getResultIntent().getIntExtra("lock_num", -1));
    }

    /**
     * Idles the main looper before reading the adapter, then clicks a built row view through
     * performItemClick, the path a real tap takes to the preference.
     */
    private static void tapPreference(PreferenceActivity screen, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void settingsScreensStoreWhatIsChosen() {
        Application app = RuntimeEnvironment.getApplication();
        BatterySettingLockActivity lock = Robolectric.buildActivity(BatterySettingLockActivity.class).setup().get();
        boolean before = BatterySettings.getInstance(app).isLockCleanStorage();
        // Position 0 flips the lock-clean setting; comparing with the value read before makes the
        // check hold whatever that value was.
        tapPreference(lock, 0);
        assertEquals(!before, BatterySettings.getInstance(app).isLockCleanStorage());

        BatterySettingLowHitActivity lowHit = Robolectric.buildActivity(BatterySettingLowHitActivity.class).setup().get();
        tapPreference(lowHit, 1); // alert level
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(3); // 20%
        // The chosen level is stored under "SettingLowhitValue" as 20, and the preference's
        // summary shows "20%".
        assertEquals(20, BatterySettings.getInstance(app).getInt("SettingLowhitValue", 0));
        assertEquals("20%", lowHit.getPreferenceScreen().findPreference("settings_low_battery_trigger_value")
                .getSummary().toString());
    }
}
