package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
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

/** The item action bar's buttons on the built-in widgets: wallpaper style (2025) and cleaner (2024). */
@RunWith(RobolectricTestRunner.class)
public class ItemActionBarWidgetsTest {

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Starts the launcher with the built-in widget of the given type on the home screen. */
    private static Launcher startWith(int itemType, String layout) {
        Launcher first = DragDropTest.start();
        ContentValues row = new ContentValues();
        row.put("itemType", itemType);
        row.put("container", -100);
        row.put("screen", 2);
        row.put("cellX", 0);
        row.put("cellY", 2);
        row.put("spanX", 1);
        row.put("spanY", 1);
        row.put("appWidgetId", -1);
        row.put("iconResource", layout);
        first.getContentResolver().insert(BaseLauncherSettings.getContentUri(), row);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    private static View widget(Launcher launcher, int itemType) {
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof ItemInfo && ((ItemInfo) tag).itemType == itemType) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no widget " + itemType);
    }

    @Test
    public void wallpaperStyleButtonOpensTheStyleWhichSwapsToAWallpaperOfTheCheckedTypes() throws Exception {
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
        Launcher launcher = startWith(2025, "widget_wallpaper_1x1");
        PopupWindow bar = ItemActionBarButtonsTest.longPress(launcher, widget(launcher, 2025));
        bar.getContentView().findViewById(R.id.folderStyleTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperStyleActivity.class.getName(), started.getComponent().getClassName());

        WallpaperStyleActivity style = Robolectric.buildActivity(WallpaperStyleActivity.class, started).setup().get();
        ListView types = (ListView) style.findViewById(R.id.wallpaper_style_types);
        types.setItemChecked(1, true); // Hills, type 2
        style.findViewById(R.id.wallpaper_style_swap).performClick();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(style));
        for (int i = 0; i < 250 && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", style.getSharedPreferences("swap_wallpaper", 0).getString("wallpaper_type_id", null));
        Bitmap set = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertTrue(set.sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/hills.png").getPath())));
        assertFalse(set.sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/sea.png").getPath())));

        // two types ticked: the server is asked for both, and the first sea comes next
        types.setItemChecked(0, true);
        style.findViewById(R.id.wallpaper_style_swap).performClick();
        for (int i = 0; i < 250 && wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(set); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1,2", style.getSharedPreferences("swap_wallpaper", 0).getString("wallpaper_type_id", null));
        assertTrue(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)
                .sameAs(BitmapFactory.decodeFile(StandInServer.data("swapwallpaper/sea.png").getPath())));
    }

    @Test
    public void cleanerButtonStartsTheDeepCleaner() {
        Launcher launcher = startWith(2024, "widget_memory_clean_1x1");
        PopupWindow bar = ItemActionBarButtonsTest.longPress(launcher, widget(launcher, 2024));
        assertEquals(View.VISIBLE, bar.getContentView().findViewById(R.id.cleanerTextButton).getVisibility());
        bar.getContentView().findViewById(R.id.cleanerTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DepthCleanActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(DepthCleanActivity.class, started).setup().get());
    }
}
