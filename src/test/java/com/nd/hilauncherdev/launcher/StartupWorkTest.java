/*
 * Robolectric tests of what happens when the launcher starts. The first test runs Launcher setup
 * and a minute of main-looper time against StandInServer. It then checks the services started, the
 * daily-report preference, the update notification from SoftUpdateService, and the apk download
 * set off by broadcasting that notification's intent. The second test checks that only the first
 * launcher start opens ReadMeNewActivity and copies the default wallpaper. StandInServer is
 * started inside the test that needs it and stopped after every test by tearDown.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.StoragePaths;
import com.nd.hilauncherdev.launcher.support.UserStateService;
import com.nd.hilauncherdev.readme.ReadMeNewActivity;
import com.nd.hilauncherdev.shop.shop3.model.ThemeDownloadBroadcaster;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadQueue;
import com.nd.hilauncherdev.webconnect.versionupdate.SoftUpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

/** The launcher's startup work, and the soft update it starts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartupWorkTest {

    /**
     * Runs after every test, a failing one included, so a server started by one test is never left
     * up for the next.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Background work posts its results to the main looper, which only runs when idled here, so
     * each round sleeps 10 ms and then idles it. There are at most 300 rounds, about 3 s of real
     * time. A condition that turns true on the fifth check ends the loop after four rounds. If it
     * is still false after the last round, the final assertTrue fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startupStartsItsServices_softUpdateNotifiesAndItsTapDownloadsTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        // process-wide state of earlier tests: their launcher's upgrade receiver and their downloads
        java.lang.reflect.Field helper = LauncherSoftUpgradeHelper.class.getDeclaredField("instance");
        // The write passes null as the target because the field is static; setAccessible lets it
        // go through whatever the field's access modifier.
        helper.setAccessible(true);
        helper.set(null, null);
        // Each queued id is forgotten, so the apk asserted at the end can only come from this
        // test's download.
        for (String id : DownloadQueue.getAll().keySet()) {
            DownloadQueue.forget(id);
        }
        Robolectric.buildActivity(Launcher.class).setup();
        // 61 virtual seconds rather than 60, so work scheduled for exactly one minute after setup
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        Set<String> started = new HashSet<String>();
        // Drains the recorded service starts until the queue returns null; a set is used because
        // repeated starts of the same service don't matter here.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
            started.add(i.getComponent().getClassName());
        }
        // The set's text is the failure message, so a failure lists what did start.
        assertTrue(started.toString(), started.contains(SoftUpdateService.class.getName()));
        assertTrue(started.contains(UserStateService.class.getName()));
        // the daily report ran once the first minute was over
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()),
                app.getSharedPreferences("report", Context.MODE_PRIVATE).getString("last_active_day", null));

        // the update check finds version 30 on the server and tells it in a notification
        Robolectric.buildService(SoftUpdateService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The check runs off the main thread, so the notification is awaited instead of read at
        // once.
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The PendingIntent's saved intent is what a tap on the notification would send.
        Intent upgrade = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.nd.android.pandahome2.SOFT_UPGRADE", upgrade.getAction());

        // its tap: the soft-upgrade receiver downloads the new apk
        app.sendBroadcast(upgrade);
        // The download writes under DataModelUtils.DOWNLOAD_DIR; the test waits until the file
        // exists and then compares its whole UTF-8 content.
        File apk = new File(DataModelUtils.DOWNLOAD_DIR, "com.nd.android.ilauncher.apk");
        await(apk::isFile);
        assertEquals("stand-in apk 5.3.0\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void firstRunShowsTheGuideAndKeepsTheDefaultWallpaper_laterStartsDoNot() {
        // The copy is deleted first, so the non-empty length asserted below can only come from
        // this start.
        File copy = new File(StoragePaths.getWallpaperDir(), "default_wallpaper.jpg");
        copy.delete();
        Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
        List<String> started = new ArrayList<String>();
        // Every activity this first start launched is collected; only the guide's presence is
        // asserted.
        for (Intent i; (i = shadowOf(first).getNextStartedActivity()) != null;) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(ReadMeNewActivity.class.getName()));
        assertTrue(copy.length() > 0);
        // the guide's pages listen to theme downloads
        Robolectric.buildActivity(ReadMeNewActivity.class).setup();
        boolean listening = false;
        // Any registered receiver counts if its class's simple name and its filter's action both
        // match; |= keeps a single match true.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            listening |= w.broadcastReceiver.getClass().getSimpleName().equals("ThemeInstallReceiver")
                    && w.intentFilter.hasAction(ThemeDownloadBroadcaster.ACTION_THEME_DOWNLOAD);
        }
        assertTrue(listening);

        // A second start in the same process: none of the activities it launches may be the guide.
        // If it launches none at all, the loop also passes.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null;) {
            assertTrue(!ReadMeNewActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }
}
