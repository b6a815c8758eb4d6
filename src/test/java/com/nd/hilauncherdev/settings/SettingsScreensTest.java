/*
 * Drives the launcher's settings screens under Robolectric: a launcher is built, its home-settings
 * shortcut is clicked, and the intent it records as started is used to build the next screen,
 * whose rows are then clicked in turn. Before each test, resetSettingsStore nulls the static
 * settings singletons by reflection and puts in a new receiver manager, so one test's launcher
 * leaves no state for the next. Every click is followed by idling the main looper, so posted work
 * such as closing a dialog or writing a preference runs before the assertions. Grid changes are
 * read from the launcher's workspace after a pause/resume cycle, and the status-bar switch is read
 * from the launcher's window flags.
 */
package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home settings and its screens, started from the launcher the way the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** The settings store is a process singleton; each test's application gets a fresh one. */
    static void resetSettingsStore() throws Exception {
        // Each pair names a class and one of its static fields to set to null; setAccessible lets
        // private fields be cleared too.
        for (Object[] f : new Object[][]{{SettingsPreferences.class, "instance"}, {SettingsPreferences.class, "prefs"},
                {LauncherSettings.class, "instance"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            // A null receiver works here only because the named fields are static; a name that
            // does not exist makes getDeclaredField throw, which fails setUp.
            field.set(null, null);
        }
        // The callbacks live in a static collection, so entries added by earlier tests' screens
        // would otherwise still run on this test's changes.
        SettingsPreferences.prefCallbacks.clear();
        // the launcher's receivers are registered anew by each test's launcher
        Constructor<LauncherBroadcastReceiverManager> c = LauncherBroadcastReceiverManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field manager = LauncherBroadcastReceiverManager.class.getDeclaredField("INSTANCE");
        manager.setAccessible(true);
        // A new instance from the private no-argument constructor replaces INSTANCE, so this
        // test's launcher registers with a different manager from the one the previous test's
        // launcher used.
        manager.set(null, c.newInstance());
    }

    @Before
    public void setUp() throws Exception {
        resetSettingsStore();
    }

    static void idle() {
        // Runs the main looper's tasks that are due now, so work posted by clicks and lifecycle
        // calls is done before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the preference with the given key in the activity's list, as a tap does. */
    static void clickPreference(PreferenceActivity activity, String key) {
        // findPreference gives null for an unknown key; no adapter item is then identical to it,
        // and the AssertionError below names the key.
        Preference pref = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compared by identity, because the adapter's items are the Preference objects
            // themselves; this finds the row position of the preference.
            if (adapter.getItem(i) == pref) {
                // The row view is built with getView so the click carries a real view, and
                // position and id are both i.
                list.performItemClick(adapter.getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest recorded start, or null when none is left, so each call
        // uses up one start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeSettingsAction_opensHomeSettings_whoseRowsOpenTheirScreens() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        // The launcher reads the shortcut from the tag of the clicked view, so a plain View tagged
        // with a ShortcutInfo whose intent carries the home-settings action is enough to set off
        // the launch.
        ShortcutInfo shortcut = new ShortcutInfo(2015);
        shortcut.intent = new Intent("com.nd.android.pandahome2.HOME_SETTINGS");
        View icon = new View(launcher);
        icon.setTag(shortcut);
        launcher.onClick(icon);
        Intent started = nextStarted(launcher);
        assertEquals(HomeSettingsActivity.class.getName(), started.getComponent().getClassName());

        // The screen is built from the very intent the launcher started, so any extras in it reach
        // the activity.
        HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class, started).setup().get();
        // The list is found by a depth-first walk of the window's view tree, not by id.
        ListView rows = (ListView) findList(home.getWindow().getDecorView());
        String[] expected = {ScreenSettingsActivity.class.getName(), BackupResetSettingsActivity.class.getName(),
                AdvancedSettingsActivity.class.getName(), AboutSettingsActivity.class.getName(),
                SetDefaultLauncherGuideActivity.class.getName(), CommunicatePreferenceActivity.class.getName()};
        // One row for each screen, and row i must start expected[i], so the order of the array is
        // the order of the rows.
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            // The view is null, so the test relies on the row handler using only the position.
            rows.performItemClick(null, i, i);
            assertEquals(expected[i], nextStarted(home).getComponent().getClassName());
        }
    }

    private static View findList(View v) {
        // Depth-first in child order: the first ListView found is returned, and null comes back
        // when the tree holds none.
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gridChoice_homeScreenTakesTheNewGridOnReturn() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        idle();
        // Before any setting changes, the grid has 4 rows.
        assertEquals(4, launcher.getWorkspace().getCurrentCellLayout().getCountY());

        ScreenSettingsActivity screen = Robolectric.buildActivity(ScreenSettingsActivity.class).setup().get();
        clickPreference(screen, "settings_screen_countxy");
        // listDialog is the choice dialog opened by the click, and the list of modes is found
        // inside it by id.
        ListView modes = (ListView) screen.listDialog.findViewById(com.nd.android.pandahome2.R.id.settings_list);
        modes.performItemClick(null, 1, 1); // 4 x 5
        // Choosing a mode closes the dialog and sets the summary at once, before the launcher sees
        // any change.
        assertFalse(screen.listDialog.isShowing());
        assertEquals("4 x 5", String.valueOf(screen.screenCountPreference.getSummary()));

        // The launcher takes up the new grid only on resume, so pause and resume on its controller
        // play the part of returning from settings.
        controller.pause().resume();
        idle();
        assertEquals(4, launcher.getWorkspace().getCurrentCellLayout().getCountX());
        assertEquals(5, launcher.getWorkspace().getCurrentCellLayout().getCountY());

        // the custom size: 6 columns, 3 rows
        clickPreference(screen, "settings_screen_countxy");
        modes = (ListView) screen.listDialog.findViewById(com.nd.android.pandahome2.R.id.settings_list);
        // Position 3 opens the custom-size dialog instead of picking a fixed grid.
        modes.performItemClick(null, 3, 3);
        // Progress 3 gives 6 columns and progress 0 gives 3 rows, as the summary below shows, so
        // each bar's progress is added to a minimum of 3.
        screen.countXSeekBar.setProgress(3);
        screen.countYSeekBar.setProgress(0);
        // The apply button stores the custom size and writes the "Custom" summary.
        screen.customDialog.findViewById(com.nd.android.pandahome2.R.id.settings_custom_apply).performClick();
        assertEquals("Custom 6 x 3", String.valueOf(screen.screenCountPreference.getSummary()));
        controller.pause().resume();
        idle();
        assertEquals(6, launcher.getWorkspace().getCurrentCellLayout().getCountX());
        assertEquals(3, launcher.getWorkspace().getCurrentCellLayout().getCountY());
    }

    @Test
    public void advancedStatusBarSwitch_reachesTheLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        AdvancedSettingsActivity advanced = Robolectric.buildActivity(AdvancedSettingsActivity.class).setup().get();
        clickPreference(advanced, "settings_personal_status_bar_switch"); // on by default: turns it off
        assertFalse(SettingsPreferences.getInstance2().isStatusBarSwitch());
        // Off clears FORCE_NOT_FULLSCREEN on the launcher's window; the second click sets it again
        // without any resume, so the switch acts on the running launcher directly.
        assertEquals(0, launcher.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        clickPreference(advanced, "settings_personal_status_bar_switch");
        assertTrue((launcher.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
    }
}
