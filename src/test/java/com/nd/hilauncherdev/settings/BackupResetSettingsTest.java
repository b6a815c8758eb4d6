/*
 * Tests backup, restore and reset, both from the settings screen and from broadcasts sent to the
 * running launcher. setUp clears the settings store, makes AsyncTasks run inline, and deletes the
 * default backup directory, so each test starts with no backup. The tests store a screen count,
 * back it up, change it, restore, and then read settings.xml on disk to see which value survived.
 * Restore and reset both end by restarting home and killing the process, which ShadowProcess
 * records.
 */
package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;
import com.nd.hilauncherdev.theme.cache.ThemeConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Backup, restore and reset: from the backup and reset screen, and from the broadcasts that
 * other apps send the running launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupResetSettingsTest {

    /**
     * Gives each test fresh directories to use as broadcast backup paths; they are removed after
     * the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        SettingsScreensTest.resetSettingsStore();
        // Runnable::run makes each AsyncTask execute on the calling thread, so backup and restore
        // finish inside the click. tearDown undoes this so later tests get the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // Removes any backup left by an earlier test, so the restore entry starts out disabled.
        deleteTree(new File(BackupRestoreHelper.DEFAULT_BACKUP_DIR));
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Deletes children first, because File.delete fails on a non-empty directory. listFiles
     * returns null for a plain file or a missing path, so those are deleted directly.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /**
     * Presses the positive button of the newest AlertDialog, then idles so the result posted by
     * that action, such as a toast or a restart, is processed.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsScreensTest.idle();
    }

    private String storedCountX() {
        // Returns the raw stored string; null means the key is absent.
        return app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("screen_count_x", null);
    }

    @Test
    public void backupThenRestore_bringsTheSettingsBackAndRestarts() throws Exception {
        Robolectric.buildActivity(Launcher.class).setup();
        SettingsScreensTest.idle();
        // Stores 5 so that it can be told apart from the 4 written after the backup.
        SettingsPreferences.getInstance2().setScreenCounts(new int[]{5, 5});

        BackupResetSettingsActivity screen = Robolectric.buildActivity(BackupResetSettingsActivity.class).setup().get();
        // Restore stays disabled while no backup exists.
        assertFalse(screen.restorePreference.isEnabled());
        SettingsScreensTest.clickPreference(screen, "settings_backup");
        confirm();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.restorePreference.isEnabled());
        assertTrue(String.valueOf(screen.restorePreference.getSummary()).startsWith("Last backup: "));
        // The backup mirrors the app's shared_prefs layout. The prefs XML writes each value as an
        // element with a name attribute, which is why the check looks for "screen_count_x">5<.
        String saved = new String(Files.readAllBytes(
                new File(BackupRestoreHelper.DEFAULT_BACKUP_DIR, "shared_prefs/settings.xml").toPath()), "UTF-8");
        assertTrue(saved.contains("\"screen_count_x\">5<"));

        // The value is changed after the backup, so the restore has to bring 5 back.
        SettingsPreferences.getInstance2().setScreenCounts(new int[]{4, 4});
        SettingsScreensTest.clickPreference(screen, "settings_restore");
        confirm();
        // Reads the file on disk rather than the in-memory prefs, because the restore replaces the
        // file.
        File prefsFile = new File(app.getApplicationInfo().dataDir, "shared_prefs/settings.xml");
        assertTrue(new String(Files.readAllBytes(prefsFile.toPath()), "UTF-8").contains("\"screen_count_x\">5<"));
        // A restart is a HOME intent followed by killing the app's own process; the shadow records
        // the kill instead of ending the test run.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertTrue(restart.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reset_wipesSettingsAndDatabasesAndTellsTheThemes() {
        Robolectric.buildActivity(Launcher.class).setup();
        SettingsScreensTest.idle();
        SettingsPreferences.getInstance2().setScreenCounts(new int[]{5, 5});
        // Launcher setup created at least one database, so the reset's deletion can be seen.
        assertTrue(app.databaseList().length > 0);

        BackupResetSettingsActivity screen = Robolectric.buildActivity(BackupResetSettingsActivity.class).setup().get();
        SettingsScreensTest.clickPreference(screen, "settings_reset");
        confirm();
        // null means the reset removed the key, not just set it back to a default.
        assertEquals(null, storedCountX());
        assertEquals(0, app.databaseList().length);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        boolean themeReset = false;
        // Looks for a theme info broadcast whose themeid is "0"; |= keeps the flag true once any
        // intent matches.
        for (Intent i : sent) {
            themeReset |= ThemeConstants.themeInfoAction.equals(i.getAction()) && "0".equals(i.getStringExtra("themeid"));
        }
        assertTrue(themeReset);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backupAndRestoreBroadcasts_answerWithTheirResult() throws Exception {
        Robolectric.buildActivity(Launcher.class).setup();
        SettingsScreensTest.idle();
        SettingsPreferences.getInstance2().setScreenCounts(new int[]{5, 4});
        // Backups requested by broadcast go to the path in the "backupPath" extra, not to the
        // default directory.
        String path = folder.newFolder("mybackup").getPath();

        // Each request action is answered with the same action plus "_RETURN", and the result text
        // is in the "ret" extra.
        app.sendBroadcast(new Intent("action_myphone_mybackup_CALL_BACKUP").putExtra("backupPath", path));
        SettingsScreensTest.idle();
        Intent reply = lastBroadcast("action_myphone_mybackup_CALL_BACKUP_RETURN");
        assertEquals("Done", reply.getStringExtra("ret"));
        assertTrue(Arrays.asList(new File(path, "shared_prefs").list()).contains("settings.xml"));

        SettingsPreferences.getInstance2().setScreenCounts(new int[]{4, 4});
        app.sendBroadcast(new Intent("action_myphone_mybackup_CALL_RESTORE").putExtra("backupPath", path));
        SettingsScreensTest.idle();
        assertEquals("Done", lastBroadcast("action_myphone_mybackup_CALL_RESTORE_RETURN").getStringExtra("ret"));
        File prefsFile = new File(app.getApplicationInfo().dataDir, "shared_prefs/settings.xml");
        assertTrue(new String(Files.readAllBytes(prefsFile.toPath()), "UTF-8").contains("\"screen_count_x\">5<"));

        // a folder without a backup is refused
        app.sendBroadcast(new Intent("action_myphone_mybackup_CALL_RESTORE")
                .putExtra("backupPath", folder.newFolder("empty").getPath()));
        SettingsScreensTest.idle();
        // An empty folder is answered with "No backup found". lastBroadcast takes the newest
        // reply, so the earlier "Done" reply cannot hide it.
        assertEquals("No backup found", lastBroadcast("action_myphone_mybackup_CALL_RESTORE_RETURN").getStringExtra("ret"));
    }

    /**
     * Scans every recorded broadcast in the order sent and keeps the last match. If nothing
     * matches, it fails with the action as the message.
     */
    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        assertTrue(action, found != null);
        return found;
    }
}
