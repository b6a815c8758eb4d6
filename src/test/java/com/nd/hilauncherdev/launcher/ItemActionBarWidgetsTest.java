/*
 * Tests two built-in widgets added from edit mode. The wallpaper widget's bar button opens
 * WallpaperStyleActivity, which swaps the system wallpaper to images from StandInServer. The
 * memory-clean widget's cleaner button starts DepthCleanActivity. placeAndLongPress places a
 * layout through WidgetCatalogueTest, builds a new launcher, checks the widget's itemType and
 * opens the bar with ItemActionBarButtonsTest.longPress. It also sets the launcher field that the
 * tests read. Only the wallpaper test starts the server, and tearDown stops it after every test.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.edit.WidgetCatalogueTest;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.myphone.mycleaner.DepthCleanActivity;
import com.nd.hilauncherdev.myphone.swapwallpaper.WallpaperStyleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWallpaperManager;

import standin.StandInServer;

/** The item action bar's buttons on the built-in widgets placed from edit mode: wallpaper style (2025) and cleaner (2024). */
@RunWith(RobolectricTestRunner.class)
public class ItemActionBarWidgetsTest {

    /**
     * Set by placeAndLongPress to the launcher built after placing the widget.
     */
    private Launcher launcher;

    @After
    public void tearDown() {
        // Runs after every test, so a started server does not outlive the test that started it.
        StandInServer.stop();
    }

    /** Places the built-in widget from edit mode's Widget page, restarts, and long-presses the widget. */
    private PopupWindow placeAndLongPress(String layout, int itemType) throws Exception {
        WidgetCatalogueTest.place(WidgetCatalogueTest.openWidgetTab(), layout);
        // The widget is placed first. A new launcher is built afterwards, and its main looper is
        // idled before the widget is looked up.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View widget = WidgetCatalogueTest.findWidget(launcher, layout);
        // The item type must match the widget kind, for example 2025 for the wallpaper layout.
        assertEquals(itemType, ((ItemInfo) widget.getTag()).itemType);
        return ItemActionBarButtonsTest.longPress(launcher, widget);
    }

    @Test
    public void wallpaperStyleButtonOpensTheStyleWhichSwapsToAWallpaperOfTheCheckedTypes() throws Exception {
        // Makes up to 61 attempts, half a second apart, while the port is still bound. The
        // BindException from the last attempt, at i equal to 60, is thrown on.
        for (int i = 0; ; i++) {
            try {
                StandInServer.start();
                break;
            } catch (java.net.BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        PopupWindow bar = placeAndLongPress("widget_wallpaper_1x1", 2025);
        // On this widget, the button with id folderStyleTextButton opens the wallpaper style
        // screen.
        bar.getContentView().findViewById(R.id.folderStyleTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperStyleActivity.class.getName(), started.getComponent().getClassName());
        // resolveActivity shows that the started activity is declared, so the platform can start
        // it.
        assertNotNull(launcher.getPackageManager().resolveActivity(started, 0));

        WallpaperStyleActivity style = Robolectric.buildActivity(WallpaperStyleActivity.class, started).setup().get();
        ListView types = (ListView) style.findViewById(R.id.wallpaper_style_types);
        types.setItemChecked(1, true); // Hills, type 2
        style.findViewById(R.id.wallpaper_style_swap).performClick();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(style));
        // Polls up to 250 times, 20 ms apart, for about five seconds. It idles the looper each
        // time so the swap can finish and set a bitmap.
        for (int i = 0; i < 250 && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The checked types are stored as an id string, here just 2.
        assertEquals("2", style.getSharedPreferences("swap_wallpaper", 0).getString("wallpaper_type_id", null));
        Bitmap set = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        // The new wallpaper must match hills.png pixel for pixel and must differ from sea.png.
        assertTrue(set.sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/hills.png").getPath())));
        assertFalse(set.sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/sea.png").getPath())));

        // two types ticked: the server is asked for both, and the first sea comes next
        types.setItemChecked(0, true);
        style.findViewById(R.id.wallpaper_style_swap).performClick();
        // Waits, within the same limit of 250 polls at 20 ms, until the wallpaper differs from the
        // first one.
        for (int i = 0; i < 250 && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(set); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With both rows checked the stored ids read 1,2, in list order.
        assertEquals("1,2", style.getSharedPreferences("swap_wallpaper", 0).getString("wallpaper_type_id", null));
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)
                .sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/sea.png").getPath())));
    }

    @Test
    public void cleanerButtonStartsTheDeepCleaner() throws Exception {
        PopupWindow bar = placeAndLongPress("widget_memory_clean_1x1", 2024);
        // The cleaner button is visible only as this widget's bar builds it, and the assertion
        // checks that.
        assertEquals(View.VISIBLE, bar.getContentView().findViewById(R.id.cleanerTextButton).getVisibility());
        bar.getContentView().findViewById(R.id.cleanerTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DepthCleanActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(launcher.getPackageManager().resolveActivity(started, 0));
        // Building the activity from the started intent shows its setup runs.
        assertNotNull(Robolectric.buildActivity(DepthCleanActivity.class, started).setup().get());
    }
}
