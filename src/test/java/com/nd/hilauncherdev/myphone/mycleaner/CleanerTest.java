/*
 * Exercises the cleaner screens against two fake installed apps, both running as cached processes,
 * with the memory figures set in setUp. One-key clean must close apps that are not whitelisted,
 * empty their external caches and log what it freed. Deep clean lists apps that can be closed and
 * rescans once the whitelist changes. The APK cleaner finds .apk files, sorts, installs and
 * deletes them. The home-screen one-key action and the low-end memory screen must also honour the
 * whitelist or the ticks. Background jobs are awaited with waitUntil, which alternates real sleeps
 * with running the main looper. The whitelist lives in the clean_whitelist preferences that the
 * whitelist helper writes.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

/** The cleaner: one-key clean, deep clean with the whitelist, APK files. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    /**
     * Application context, set again before each test.
     */
    private Context app;
    /**
     * Shadow of the activity manager, used to feed processes and memory figures and to read which
     * package was last closed.
     */
    private ShadowActivityManager am;

    /**
     * Runs before each test: a fresh whitelist store, two installed apps with cached processes,
     * and fixed memory figures.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the whitelist store keeps the first test's preferences; each test reads its own
        Field f = WhiteListManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Installs two launchable apps, so the cleaners have real labels and packages to list.
        LauncherStartTest.installApp("com.example.one", "com.example.one.Main", "One");
        LauncherStartTest.installApp("com.example.two", "com.example.two.Main", "Two");
        am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // Both processes are cached, an importance the cleaners treat as closable.
        am.setProcesses(Arrays.asList(process("com.example.one", 4001), process("com.example.two", 4002)));
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // Shifting by 20 turns megabytes into bytes: 2048 MB total, about 2 GB, and 512 MB free.
        mem.totalMem = 2048L << 20;
        mem.availMem = 512L << 20;
        am.setMemoryInfo(mem);
    }

    static ActivityManager.RunningAppProcessInfo process(String pkg, int pid) {
        // Each process runs just its own package.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return p;
    }

    /** The menu button at the right of a tool screen's title bar. */
    static View headerButton(android.app.Activity activity) {
        // Content root, then the tool layout, then its title bar, whose third child is the menu
        // button; the path breaks if the layout order changes.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) container.getChildAt(0)).getChildAt(2);
    }

    /**
     * Writes straight to the whitelist preferences; commit makes the write synchronous, so the
     * next read sees it.
     */
    void whitelist(String pkg, boolean on) {
        app.getSharedPreferences("clean_whitelist", Context.MODE_PRIVATE).edit().putBoolean(pkg, on).commit();
    }

    /** Runs the main looper, background jobs in between, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up with a failure after 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep gives background threads real time, and the 50 ms idle runs what they
            // posted back to the main looper.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void oneKeyCleanClosesAppsOffTheWhitelistEmptiesCachesAndShowsWhatWasFreed() throws Exception {
        // Whitelisting Two leaves One as the only app the clean may close.
        whitelist("com.example.two", true);
        // A 3000-byte file in One's external cache folder gives the clean a cache to empty.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.one/cache/img.tmp");
        cache.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cache);
        out.write(new byte[3000]);
        out.close();

        final MyCleanerActivity activity = Robolectric.buildActivity(MyCleanerActivity.class).setup().get();
        final Button button = (Button) activity.findViewById(R.id.btn_cancel);
        assertEquals("One-key clean", button.getText().toString());
        // The same button shows "Done" once the clean finishes, which the wait below watches for.
        button.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "Done".equals(button.getText().toString());
            }
        });

        // The activity manager shadow records the package last passed to killBackgroundProcesses.
        assertEquals("com.example.one", am.getBackgroundPackage());
        View log = activity.findViewById(R.id.myclean_log_list);
        // The log rows are found by their tags "1" and "2".
        assertTrue(((TextView) log.findViewWithTag("1")).getText().toString().startsWith("Closed 1 apps, memory freed"));
        assertTrue(((TextView) log.findViewWithTag("2")).getText().toString().startsWith("Emptied 1 caches: 3"));
        assertEquals(3, activity.animView.getState());

        // the battery tool's unlock clean broadcasts what it freed; the memory row shows it
        android.content.Intent freed = new android.content.Intent("com.nd.pandahome.cleaner");
        // The array holds the number of apps closed and the bytes freed; 5,000,000 bytes shows as
        // 5.00 MB.
        freed.putExtra("used", new long[]{3, 5000000L});
        activity.sendBroadcast(freed);
        // Gives the receiver and any delayed refresh of the memory row three seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View memoryRow = ((ViewGroup) activity.findViewById(R.id.myclean_default_list)).getChildAt(0);
        assertEquals("Closed 3 apps, memory freed: 5.00 MB",
                ((TextView) memoryRow.findViewById(R.id.item_text_desc)).getText().toString());
        assertNotNull(((android.widget.ImageView) memoryRow.findViewById(R.id.item_image)).getDrawable());
        // the rows open their tools: the APK files row the APK cleaner
        ((ViewGroup) activity.findViewById(R.id.myclean_default_list)).getChildAt(2).performClick();
        assertEquals(MyCleanerApkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Emptying the cache finishes in the background, so the test waits until the file is gone.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.one/cache/img.tmp").exists();
            }
        });
    }

    @Test
    public void deepCleanListsClosableAppsAndFollowsTheWhitelist() throws Exception {
        // The controller is kept so the activity can later be paused and resumed.
        ActivityController<DepthCleanActivity> controller = Robolectric.buildActivity(DepthCleanActivity.class).setup();
        final DepthCleanActivity activity = controller.get();
        // The deep-clean scan fills dataList off the main thread.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.dataList != null;
            }
        });
        final android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.list_view);
        // Both installed, cached apps are listed while neither is whitelisted.
        assertEquals(2, list.getAdapter().getCount());

        // the lock button opens the whitelist screen; on return the list is scanned again
        headerButton(activity).performClick();
        assertEquals("com.nd.hilauncherdev.myphone.battery.mybattery.CleanLockActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With Two whitelisted and dataList cleared, the wait below only ends after a fresh scan.
        whitelist("com.example.two", true);
        activity.dataList = null;
        // Resuming the activity triggers the rescan, as returning from the whitelist screen would.
        controller.pause().resume();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.dataList != null;
            }
        });
        // Only One remains, because Two is now on the whitelist.
        assertEquals(1, activity.adapter.getCount());
        View row = activity.adapter.getView(0, null, list);
        assertEquals("One", ((TextView) row.findViewById(R.id.item_text)).getText().toString());

        // a tap on the row opens the app's details page, where it can be stopped
        row.performClick();
        // The details page is opened with a package: URI for One.
        assertEquals("package:com.example.one", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Depth-first search for the first view whose text is exactly the given string, or null if
     * none matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void apkCleanerFindsApkFilesSortsInstallsAndDeletes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File good = new File(root, "Download/zz-launcher.apk");
        good.getParentFile().mkdirs();
        // Copies the build's packaged resources as a valid APK; it carries this app's own package
        // name, as checked below.
        java.nio.file.Files.copy(new File("target/resources.ap_").toPath(), good.toPath());
        // Its invalid bytes make this file a damaged package.
        final File broken = new File(root, "aa-broken.apk");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a package".getBytes());
        out.close();
        // A file without the .apk extension that the scan must leave out.
        new File(root, "notes.txt").createNewFile();

        final MyCleanerApkActivity activity = Robolectric.buildActivity(MyCleanerApkActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.busy;
            }
        });
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.list_view);
        // Two of the three files are APKs.
        assertEquals(2, activity.apkAdapter.getCount());
        assertTrue(activity.descView.getText().toString().startsWith("2 APK files, "));

        // the menu's orders: files that can go (damaged, installed), largest first; then by name
        headerButton(activity).performClick();
        // The popup opened by the menu button is fetched through the application shadow.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing an order closes the popup.
        findText(popup.getContentView(), "Can go first").performClick();
        assertFalse(popup.isShowing());
        // The valid file is listed first under this order.
        assertEquals(good.getAbsolutePath(), ((ApkInfo) activity.apkAdapter.getItem(0)).path);
        headerButton(activity).performClick();
        // Reopens the menu; sorting by name puts "aa-broken.apk" before "zz-launcher.apk".
        findText(popup.getContentView(), "Sort by name").performClick();
        assertEquals("aa-broken.apk", ((ApkInfo) activity.apkAdapter.getItem(0)).label);
        assertEquals(ApkScanner.STATE_BROKEN, ((ApkInfo) activity.apkAdapter.getItem(0)).installState);
        View row = activity.apkAdapter.getView(1, null, list);
        // The valid file is this test app's own package, so it reads as installed.
        assertEquals(activity.getPackageName(), ((ApkInfo) activity.apkAdapter.getItem(1)).packageName);

        // install the good file: the package installer gets it
        ((View) row.findViewById(R.id.item_check)).performClick();
        // Ticks the valid file and presses Install, which opens the package installer on that
        // file.
        findText(activity.getWindow().getDecorView(), "Install").performClick();
        android.content.Intent install = shadowOf(activity).getNextStartedActivity();
        // Standard MIME type for Android package files.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(good.getAbsolutePath(), install.getData().getPath());

        // delete the damaged one
        activity.apkAdapter.selectedItems.clear();
        ((View) activity.apkAdapter.getView(0, null, list).findViewById(R.id.item_check)).performClick();
        findText(activity.getWindow().getDecorView(), "Delete").performClick();
        // Deletion runs in the background; the list shrinks to one when it finishes.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.apkAdapter.getCount() == 1;
            }
        });
        assertFalse(broken.exists());
        assertTrue(good.exists());
        // The summary is recounted after deleting.
        assertTrue(activity.descView.getText().toString().startsWith("1 APK files, "));

        // the scan is over, so Back leaves without asking to stop it
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        // A full key press, down then up, is sent as Back.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // No new dialog means Back did not ask to stop a scan.
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneKeyCleanActionOnHomeScreenClosesAppsOffTheWhitelist() throws Exception {
        // Whitelists One, so only Two may be closed from the home screen.
        whitelist("com.example.one", true);
        com.nd.hilauncherdev.launcher.Launcher launcher =
                Robolectric.buildActivity(com.nd.hilauncherdev.launcher.Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo info = new com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo(2015);
        info.itemType = 2015;
        // The shortcut carries the one-key-clean action that the launcher's click handler acts on.
        info.intent = new android.content.Intent("com.nd.android.pandahome2.SETTING_ONEKEY_CLEAN");
        View icon = new View(launcher);
        icon.setTag(info);

        // The launcher reads the shortcut info from the clicked view's tag.
        launcher.onClick(icon);
        // Only Two, the app not on the whitelist, was closed.
        assertEquals("com.example.two", am.getBackgroundPackage());
        // The toast message is checked as shown.
        assertEquals("Memory is already clean.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // off the whitelist, the app is closed too
        whitelist("com.example.one", false);
        // The processes are listed in the opposite order, so com.example.one is the later package
        // in the list.
        am.setProcesses(Arrays.asList(process("com.example.two", 4002), process("com.example.one", 4001)));
        launcher.onClick(icon);
        // Once One is no longer whitelisted, it is closed as well.
        assertEquals("com.example.one", am.getBackgroundPackage());
    }

    @Test
    public void lowEndDeepCleanCleansOnlyWhatStaysTicked() throws Exception {
        // A 100-byte cache file for Two, checked as removed at the end.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.two/cache/a.tmp");
        cache.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cache);
        out.write(new byte[100]);
        out.close();
        // the intent of the item menu's cleaner button on a low-end phone
        android.content.Intent intent = new android.content.Intent().setClassName(app,
                "com.nd.hilauncherdev.myphone.mycleaner.MycleanerMemoryActivity");
        final MycleanerMemoryActivity activity =
                Robolectric.buildActivity(MycleanerMemoryActivity.class, intent).setup().get();
        // The scan is awaited until it has filled three items.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.items.size() == 3;
            }
        });
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list_view);
        // The row at position 1 belongs to Two.
        View two = ((android.widget.ListView) list).getAdapter().getView(1, null, list);
        assertEquals("Two", ((TextView) two.findViewById(R.id.item_text)).getText().toString());
        // Unticks Two, leaving it out of the clean.
        two.findViewById(R.id.item_check).performClick();

        findText(activity.getWindow().getDecorView(), "One-key clean").performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The clean is done when one item has left the list.
                return activity.items.size() == 2;
            }
        });
        // One, which stayed ticked, is the app closed.
        assertEquals("com.example.one", am.getBackgroundPackage());
        assertFalse(cache.exists());
        assertTrue(activity.descView.getText().toString().startsWith("Closed 1 apps, memory freed: "));
    }
}
