/*
 * Robolectric tests of the launcher's edit mode, together with static helpers that EditPagesTest
 * and ThemeDownloadTest also call. start installs a Settings app and builds a Launcher, and settle
 * runs the main looper while giving background loaders real time. longPressEmptyCell enters edit
 * mode, and cells, groupTypes and cellTitled read the LauncherEditView's sliding pages by their
 * child views and data groups. The first test enters by long press, adds Settings to the current
 * screen and leaves with two back presses. The second opens panels through Workspace.openPanel,
 * switches tabs and checks which data group types each tab loads.
 */
package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit mode (J3, E1-E5): entered by a long press on an empty cell, its tabs and pages. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    /**
     * Settings is installed before the activity is built, so the app list loaded during setup
     * already holds it. The single idle then runs what setup posted.
     */
    static Launcher start() {
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Runs the main looper (layout passes, posted results) and waits for background loaders. */
    static void settle() {
        // Ten rounds of 100 ms virtual time and 20 ms real sleep, then 600 ms more: 1.6 s of
        // virtual time and about 0.2 s of real time in all. An interrupt returns early and skips
        // the final idle.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A long press on the bottom-right cell of the current screen, which the default workspace leaves empty. */
    static void longPressEmptyCell(Launcher launcher) {
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        long t = SystemClock.uptimeMillis();
        // performLongClick carries no coordinates of its own, so a down event 2 px inside the
        // bottom and right edges is fed to the layout first, inside its last cell.
        screen.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screen.getWidth() - 2, screen.getHeight() - 2, 0));
        screen.performLongClick();
        settle();
    }

    /** The cell views of the edit pages, in page order. */
    static List<View> cells(LauncherEditView edit) {
        List<View> cells = new ArrayList<View>();
        // Every child of the sliding view is returned, whichever page it sits on.
        for (int i = 0; i < edit.slidingView.getChildCount(); i++) {
            cells.add(edit.slidingView.getChildAt(i));
        }
        return cells;
    }

    static List<String> groupTypes(LauncherEditView edit) {
        List<String> types = new ArrayList<String>();
        // The data groups come back as Objects and are cast to SlidingData. Their order is the
        // page order the tests compare lists against.
        for (Object group : edit.slidingView.getDataGroups()) {
            types.add(((SlidingData) group).getType());
        }
        return types;
    }

    /**
     * Only cells tagged with a ShortcutItemInfo are matched; the first matching title wins, and
     * null means none matched.
     */
    static View cellTitled(LauncherEditView edit, String title) {
        for (View cell : cells(edit)) {
            Object item = cell.getTag();
            if (item instanceof ShortcutItemInfo && title.equals(((ShortcutItemInfo) item).title)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Counts children tagged with a ShortcutInfo of that title. String.valueOf turns the title
     * into a String for the equals check and gives "null" for a missing title.
     */
    private static int countTitled(CellLayout screen, String title) {
        int n = 0;
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo && title.equals(String.valueOf(((ShortcutInfo) tag).title))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void longPressOnEmptyCellEntersEditMode_appTapGoesOnScreen_backLeaves() {
        Launcher launcher = start();
        longPressEmptyCell(launcher);
        assertTrue(launcher.getWorkspace().isInEditMode());
        LauncherEditView edit = launcher.editView;
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertTrue(edit.addTab.isChecked());
        assertEquals(View.GONE, ((View) launcher.getDockbar()).getVisibility());
        assertEquals(List.of("app", "shortcut", "myphone"), groupTypes(edit));

        // the app list, the system shortcut picker and a built-in action are on the add page
        View app = cellTitled(edit, "Settings");
        assertNotNull(app);
        assertNotNull(cellTitled(edit, "System shortcuts"));
        assertNotNull(cellTitled(edit, "All apps"));

        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // Comparing with the count before the tap keeps the check independent of how many Settings
        // icons the default screen already holds.
        int before = countTitled(screen, "Settings");
        app.performClick();
        settle();
        assertEquals(before + 1, countTitled(screen, "Settings"));

        // back first puts the panel away (edit mode stays), a second back leaves edit mode
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(launcher.getWorkspace().isInEditMode());
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(launcher.getWorkspace().isInEditMode());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(View.VISIBLE, ((View) launcher.getDockbar()).getVisibility());
    }

    @Test
    public void tabsShowTheirPages_menuPanelsOpenEditMode() throws Exception {
        Launcher launcher = start();
        ((Workspace) launcher.getWorkspace()).openPanel("effect");
        settle();
        assertTrue(launcher.getWorkspace().isInEditMode());
        LauncherEditView edit = launcher.editView;
        assertTrue(edit.effectTab.isChecked());
        assertEquals(List.of("effect"), groupTypes(edit));

        edit.individualTab.performClick();
        settle();
        assertTrue(edit.individualTab.isChecked());
        assertFalse(edit.effectTab.isChecked());
        assertEquals(List.of("theme", "wallpaper"), groupTypes(edit));

        edit.widgetTab.performClick();
        settle();
        assertEquals(List.of("widget"), groupTypes(edit));

        edit.effectTab.performClick();
        settle();
        // Once the effect tab has been clicked again, its hint view is asserted hidden.
        assertEquals(View.INVISIBLE, edit.effectTab.getHintVisibility());
        assertEquals(List.of("effect"), groupTypes(edit));

        edit.addTab.performClick();
        settle();
        assertEquals(List.of("app", "shortcut", "myphone"), groupTypes(edit));

        // the menu's wallpaper item: the individual page, on the wallpapers after the theme page
        EditPagesTest.writePng(com.nd.hilauncherdev.datamodel.DataPaths.WALLPAPER_DIR + "sea.png", 60, 100);
        ((Workspace) launcher.getWorkspace()).openPanel("wallpaper");
        // The PNG written above gives the wallpaper page an entry. The settle lets the panel load
        // and scroll before the scroll offset is read.
        settle();
        assertTrue(edit.individualTab.isChecked());
        // A scroll offset of exactly one view width means the view sits on the second page, the
        // wallpaper group after the theme group.
        assertEquals(edit.slidingView.getWidth(), edit.slidingView.getScrollX());
    }
}
