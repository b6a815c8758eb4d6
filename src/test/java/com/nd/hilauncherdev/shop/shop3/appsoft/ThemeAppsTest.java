/*
 * Tests the prompt that lists a theme's apps. setUp writes two serialized maps where the theme
 * code reads them: apps by id, and themes to "|"-joined app ids. It also installs app eight, so
 * for "Blue Sky" only app seven is missing. showThemeApps starts ThemeAppDownActivity, where the
 * list and the "no remind" checkbox are exercised. The second test starts the local server, taps a
 * row, and waits first for the download report and then, after a package-added broadcast, for the
 * install statistic.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nd.android.pandahome2.manage.shop.ThemeShopMainActivityTest.await;
import static com.nd.hilauncherdev.recommend.RecommendAppsTest.downloadsReported;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.ThemeShopV3LauncherExAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;
import standin.ThemeShopHandler;

/** A theme's apps: the list of those not installed, "no remind", their download and install report. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAppsTest {

    /**
     * Robolectric's application for the current test; a new one is set up for each test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Shop setup runs before the data files are written under ShopBootstrap.BASE_DIR.
        ShopBootstrap.init(app);
        writeThemeApps();
        // App eight counts as installed, so seven is the only one of the theme's two apps still
        // listed.
        LauncherStartTest.installApp("com.app.eight", "com.app.eight.Main", "Eight");
    }

    /** The shop's theme app data: apps 7 and 8 belong to the theme "Blue Sky". */
    public static void writeThemeApps() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Keys are app ids as strings and values are AppMarketItem objects; both maps go through
        // Java serialization, so AppMarketItem has to be Serializable or writeObject throws.
        HashMap apps = new HashMap();
        apps.put("7", item(7, "Seven", "com.app.seven"));
        apps.put("8", item(8, "Eight", "com.app.eight"));
        HashMap themes = new HashMap();
        // A theme maps to its app ids joined by "|", and each id is a key of the app map.
        themes.put("Blue Sky", "7|8");
        File dir = new File(ShopBootstrap.BASE_DIR + "/themeAppData/");
        // mkdirs returns false when the directory already exists; its result is not needed.
        dir.mkdirs();
        write(new File(dir, "themeAppMap.dat"), apps);
        write(new File(dir, "themeIdAppMap.dat"), themes);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static AppMarketItem item(int id, String name, String pkg) {
        AppMarketItem ami = new AppMarketItem();
        ami.setId(id);
        ami.setName(name);
        ami.setIdentifier(pkg);
        ami.setPackageName(pkg);
        // The download address points at the local server on port 8080 and carries the package as
        // its Identifier parameter.
        ami.setDownloadUrl("http://127.0.0.1:8080/themeshop/soft/download.aspx?Identifier=" + pkg);
        return ami;
    }

    private static void write(File f, Object o) throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
        out.writeObject(o);
        out.close();
    }


    @Test
    public void uninstalledAppsAreListedUntilNoRemind() {
        ThemeAppCache.showThemeApps(app, "Blue Sky");
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeAppDownActivity.class.getName(), shown.getComponent().getClassName());

        ThemeAppDownActivity activity = Robolectric.buildActivity(ThemeAppDownActivity.class, shown).setup().get();
        ListView list = activity.findViewById(R.id.theme_theme_num_list);
        // One row only: seven, because eight is installed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Seven - Download", ((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.shop_no_remind_checkbox)).setChecked(true);
        // With "no remind" checked, the operate button finishes the screen and turns the reminder
        // off, so the next showThemeApps starts nothing.
        activity.findViewById(R.id.shop_common_oprate_button).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ThemeShopV3LauncherExAPI.isShowThemeApps(app));
        ThemeAppCache.showThemeApps(app, "Blue Sky");
        // null means no activity was started this time.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedAppIsQueuedAndItsInstallIsReported() throws Exception {
        StandInServer.start();
        // The app list reaches the screen as the serializable "amiList" extra, not through the
        // written data files.
        ThemeAppDownActivity activity = Robolectric.buildActivity(ThemeAppDownActivity.class,
                new Intent(app, ThemeAppDownActivity.class).putExtra("amiList",
                        new java.util.ArrayList(java.util.Collections.singletonList(item(7, "Seven", "com.app.seven")))))
                .setup().get();
        ListView list = activity.findViewById(R.id.theme_theme_num_list);
        // The set is taken before the tap, and await polls it, so the test counts on it to show
        // reports that arrive later, here "recommend-7".
        java.util.Set<String> reported = downloadsReported();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await(() -> reported.contains("recommend-7"));

        // the install of a theme's app counts once on the shop's statistics
        new ThemeAppPackageBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.app.seven")));
        // The statistic key is the app id and package joined by "/", and its count must reach
        // exactly one.
        await(() -> ThemeShopHandler.statCount("7/com.app.seven") == 1);
    }
}
