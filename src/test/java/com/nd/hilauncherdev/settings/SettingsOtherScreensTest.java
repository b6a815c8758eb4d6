/*
 * Tests the smaller settings screens: the screen effect list, the phone-manager switch, the update
 * check, the default-launcher guide, the scene-mode home rows, the config database upgrade and the
 * backup-before-uninstall box. Every test starts from a reset settings store with a Launcher
 * already set up and its posted work idled. Tests that need answers from outside the app start
 * StandInServer and use waitFor, which polls while idling the main looper; tearDown always stops
 * the server. Dialog and activity results are read back through Robolectric shadows.
 */
package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.SettingsBackupConfig;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.storage.db.DefaultDbHelper;
import com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The smaller settings screens, the screen effect, the config database's upgrade and the backup
 * flag.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsOtherScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        SettingsScreensTest.resetSettingsStore();
        app = RuntimeEnvironment.getApplication();
        // Each test runs with a Launcher built first, and idle runs the work it posted during
        // setup.
        Robolectric.buildActivity(Launcher.class).setup();
        SettingsScreensTest.idle();
    }

    @After
    public void tearDown() {
        // Called after every test, including those that never started the server.
        StandInServer.stop();
    }

    /** Runs the main looper until the condition holds, while a worker thread answers. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries, 50 ms apart (about ten seconds). The main looper is idled on each try
        // so that results posted from worker threads are delivered; the final assert fails the
        // test if the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            SettingsScreensTest.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void screenEffectChoice_isStoredAndApplied() {
        ScreenSettingsActivity screen = Robolectric.buildActivity(ScreenSettingsActivity.class).setup().get();
        SettingsScreensTest.clickPreference(screen, "settings_screen_effects");
        ((ListView) screen.listDialog.findViewById(R.id.settings_list)).performItemClick(null, 2, 2);
        // The choice is both stored in the settings and applied to the current effect.
        assertEquals(2, SettingsPreferences.getInstance2().getScreenEffects());
        assertEquals(2, EffectManager.getCurrentEffect());
        assertEquals("Fade", String.valueOf(screen.screenEffectPreference.getSummary()));
        assertFalse(screen.listDialog.isShowing());
    }

    @Test
    public void communicateCountsOn_withoutPhoneManager_offersItsDownload() throws Exception {
        StandInServer.start();
        // Deleted first, so an apk found later must come from this test's download.
        File apk = new File(DataPaths.DOWNLOAD_DIR, "com.nd.hilauncherdev.phonemanager.apk");
        apk.delete();
        CommunicatePreferenceActivity screen = Robolectric.buildActivity(CommunicatePreferenceActivity.class).setup().get();
        SettingsScreensTest.clickPreference(screen, "settings_communicate_phone"); // on by default
        assertFalse(SettingsPreferences.getInstance2().isCommunicatePhone());
        // The newest broadcast must be the phone hint that the switch sends.
        Intent hint = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("hilauncherdev.application.hint", hint.getAction());
        assertEquals("apphinttypephone", hint.getStringExtra("apphinttype"));

        // The second click turns the switch back on. The phone manager is not installed, so a
        // dialog offers its download.
        SettingsScreensTest.clickPreference(screen, "settings_communicate_phone");
        assertTrue(SettingsPreferences.getInstance2().isCommunicatePhone());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download happens off the main thread, so the test polls until the apk file exists.
        waitFor(apk::isFile);
    }

    @Test
    public void aboutCheckUpdate_offersTheServersNewerVersion() throws Exception {
        StandInServer.start();
        AboutSettingsActivity about = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
        // Drops dialogs shown during setup, so the wait ends only on the update check's dialog.
        ShadowDialog.reset();
        about.findViewById(R.id.settings_check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Version 5.3.0 is available. Download it now?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void setDefaultRow_showsTheGuide_whoseDoneOpensTheHomeChoice() {
        HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();
        ListView rows = findList(home);
        // Row 4 is the set-default row, and clicking it starts the guide.
        rows.performItemClick(null, 4, 4);
        Intent guideIntent = shadowOf(home).getNextStartedActivity();
        // The guide is built from the exact intent the home screen started, so its result can be
        // handed back for that intent.
        SetDefaultLauncherGuideActivity guide = Robolectric.buildActivity(SetDefaultLauncherGuideActivity.class,
                guideIntent).setup().get();
        guide.findViewById(R.id.settings_default_guide_done).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The guide's result is passed to the home screen by hand, since the two activities were
        // built separately.
        shadowOf(home).receiveResult(guideIntent, Activity.RESULT_OK, null);
        // An OK result from the guide opens the system's home settings.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    private static ListView findList(Activity a) {
        // Takes the first ListView found in the window's view tree.
        return (ListView) findList(a.getWindow().getDecorView());
    }

    private static android.view.View findList(android.view.View v) {
        // Depth-first search that returns the first ListView found, or null when the tree has
        // none.
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sceneModeHomeSettings_leavesTheScreenRowOut() {
        HomeSceneModeSettingsActivity scene = Robolectric.buildActivity(HomeSceneModeSettingsActivity.class).setup().get();
        ListView rows = findList(scene);
        // Five rows, because the scene-mode screen leaves out the screen row.
        assertEquals(5, rows.getCount());
        // Row 0 opens the backup and reset screen.
        rows.performItemClick(null, 0, 0);
        assertEquals(BackupResetSettingsActivity.class.getName(),
                shadowOf(scene).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configDatabaseVersion1_isUpgradedToVersion2() {
        // Deleted so the helper opens the hand-made version 1 file instead of an existing
        // database.
        app.deleteDatabase(DefaultDbHelper.DATABASE_NAME);
        // Builds the version 1 schema: an IHome_Config table of key and value pairs.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DefaultDbHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE IHome_Config (key TEXT, value TEXT)");
        old.execSQL("INSERT INTO IHome_Config VALUES ('screens', '7')");
        old.execSQL("INSERT INTO IHome_Config VALUES ('default_screen', '2')");
        // Marking the file as version 1 makes the helper run its upgrade when it opens the file.
        old.setVersion(1);
        old.close();

        // Opening the database upgrades it: 'screens' becomes the Config row 'screenCount',
        // IHome_Config is dropped, and the new tables are created.
        DefaultDbHelper db = new DefaultDbHelper(app);
        Cursor c = db.query("select value from Config where ID = 'screenCount'");
        assertTrue(c.moveToFirst());
        assertEquals("7", c.getString(0));
        c.close();
        assertFalse(db.isTableExist("IHome_Config"));
        assertTrue(db.isTableExist("system_toggle"));
        assertTrue(db.isTableExist("folder_encript"));
        db.close();
        // The old 'default_screen' value of 2 ends up in LauncherPreferences.
        assertEquals(2, LauncherPreferences.getInstance().getDefaultScreen(0));
    }

    @Test
    public void backupBeforeUninstallBox_setsTheConfigFlag() {
        BackupResetSettingsActivity screen = Robolectric.buildActivity(BackupResetSettingsActivity.class).setup().get();
        // The flag is off at first, and each click on the box toggles it.
        assertFalse(SettingsBackupConfig.isBackupBeforeUninstall(app));
        SettingsScreensTest.clickPreference(screen, "settings_backup_before_uninstall");
        assertTrue(SettingsBackupConfig.isBackupBeforeUninstall(app));
        SettingsScreensTest.clickPreference(screen, "settings_backup_before_uninstall");
        assertFalse(SettingsBackupConfig.isBackupBeforeUninstall(app));
    }
}
