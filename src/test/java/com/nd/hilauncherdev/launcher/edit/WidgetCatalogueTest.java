package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.launcher.FolderOffsetHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.widget.taobao.TaobaoWidgetActivity;
import com.nd.hilauncherdev.widget.ticket.TicketWidget1x1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The edit view's widget page lists the built-in and plugin widgets; each is placed from it, drawn, and stays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetCatalogueTest {

    /** The placed view of the built-in widget drawn by that layout, on any screen. */
    public static View findWidget(Launcher launcher, String layout) {
        for (int s = 0; s < 9; s++) {
            CellLayout screen = launcher.getWorkspace().getCellLayout(s);
            for (int i = 0; screen != null && i < screen.getChildCount(); i++) {
                View child = screen.getChildAt(i);
                if (child instanceof PandaWidgetViewContainer && child.getTag() instanceof ResourceInfo
                        && layout.equals(((ResourceInfo) child.getTag()).iconResource)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The built-in widgets whose views the project holds, by the layout that draws each. */
    static final String[] BUILT_INS = {"widget_memory_clean_1x1", "widget_memory_clean_2x1", "ticket_widget_1x1",
            "widget_taobao", "widget_switch_view", "baidu_widget_view", "widget_wallpaper_1x1",
            "weather_widget_4x1", "weather_widget_4x2"};

    /** The launcher in edit mode on its Widget tab, with the plugin 7.jar (one 4x2 widget) in the plugin folder. */
    public static Launcher openWidgetTab() throws Exception {
        File plugin = new File(DataPaths.PLUGIN_DIR + "7.jar");
        plugin.getParentFile().mkdirs();
        Files.copy(new File("stubs/data/widget/7.jar").toPath(), plugin.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Launcher launcher = EditModeTest.start();
        ((Workspace) launcher.getWorkspace()).openPanel("widget_category");
        EditModeTest.settle();
        return launcher;
    }

    /** Taps the tab's item of that key on the first screen with room for it, and returns the placed view. */
    public static View place(Launcher launcher, String key) {
        for (View cell : EditModeTest.cells(launcher.editView)) {
            DrawerWidgetInfo item = (DrawerWidgetInfo) cell.getTag();
            if (key.equals(item.getKey()) || key.equals(item.getSourceId() + ".jar")) {
                for (int s = 0; FolderOffsetHelper.findVacantArea(launcher, item.getSpanX(), item.getSpanY(), null) == null; s++) {
                    launcher.getWorkspace().scrollToScreen(s);
                }
                cell.performClick();
                EditModeTest.settle();
                return findWidget(launcher, key);
            }
        }
        return null;
    }

    /** Draws the screen that holds the view into a bitmap, as the launcher draws it (real drawing: NATIVE graphics). */
    static void drawScreenOf(View placed) {
        View screen = (View) placed.getParent();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void everyBuiltInWidgetPlacedFromTheTab_drawsAndStaysAfterRestart_pluginListed() throws Exception {
        Launcher launcher = openWidgetTab();

        DrawerWidgetInfo pluginItem = null;
        for (View cell : EditModeTest.cells(launcher.editView)) {
            if (DrawerWidgetInfo.isDynamicWidget((DrawerWidgetInfo) cell.getTag())) {
                pluginItem = (DrawerWidgetInfo) cell.getTag();
            }
        }
        assertNotNull(pluginItem);
        assertEquals("(4x2)", pluginItem.getTitle());
        assertEquals(7, pluginItem.getSourceId());
        assertEquals(4, pluginItem.getSpanX());
        assertEquals(2, pluginItem.getSpanY());

        for (String key : BUILT_INS) {
            View placed = place(launcher, key);
            assertNotNull(key, placed);
            // drawn by its own view, not the title that stands for a missing layout
            assertFalse(key, ((ViewGroup) placed).getChildAt(0) instanceof TextView);
        }
        assertTrue(((ViewGroup) findWidget(launcher, "ticket_widget_1x1")).getChildAt(0) instanceof TicketWidget1x1);
        for (String key : BUILT_INS) {
            drawScreenOf(findWidget(launcher, key));
        }

        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        EditModeTest.settle();
        for (String key : BUILT_INS) {
            drawScreenOf(findWidget(again, key));
        }
    }

    @Test
    public void placedShoppingAndCleanerWidgetsDraw_searchScreenStillDraws() throws Exception {
        Launcher launcher = openWidgetTab();
        View cleaner = place(launcher, "widget_memory_clean_2x1");
        drawScreenOf(cleaner);
        // taken off its screen and put back (as a drag does), it loads its theme pictures again
        ViewGroup screen = (ViewGroup) cleaner.getParent();
        screen.removeView(cleaner);
        screen.addView(cleaner);
        EditModeTest.settle();
        drawScreenOf(cleaner);
        View shopping = place(launcher, "widget_taobao");
        drawScreenOf(shopping);

        shopping.findViewById(R.id.add_widget_taobao_logo).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(launcher.getPackageManager().resolveActivity(open, 0));
        View search = Robolectric.buildActivity(TaobaoWidgetActivity.class, open).setup().get().getWindow().getDecorView();
        search.draw(new Canvas(Bitmap.createBitmap(Math.max(1, search.getWidth()), Math.max(1, search.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pluginWidgetTapMakesItsViewFromThePluginFile_notTheSystemBind() throws Exception {
        Launcher launcher = openWidgetTab();

        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // the first-run guide
        }
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        View placed;
        try {
            placed = place(launcher, "7.jar");
        } finally {
            System.setErr(err);
        }
        assertNotNull(placed);
        assertEquals(4, ((ResourceInfo) placed.getTag()).spanX);
        assertEquals(2, ((ResourceInfo) placed.getTag()).spanY);
        assertNull(shadowOf(launcher).getNextStartedActivity()); // no system bind screen
        // the path reaches the load of the plugin's view class; Robolectric can't load a plugin's dex
        assertTrue(log.toString(), log.toString().contains("com.example.clockwidget.ClockView"));
    }
}
