/*
 * Drives drag-and-drop on the launcher's home screen under Robolectric and checks both the views
 * and the favorites rows behind them. Each test calls start to install two apps and bring up a
 * Launcher. It finds icons with find by their title, turns a target cell into a screen point with
 * cellCenter, and replays a long press and drag with drag. The row and title helpers then read the
 * content provider by item id. This lets a test compare the stored container, screen and cell with
 * the view's layout params. The main looper is idled after each step so that posted work runs
 * before the asserts.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Long-press a home item, then drag and drop it (J3). */
@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

    /**
     * Settings and Browser are installed before the activity is built, so they are present when
     * the launcher first loads. Idling the main looper afterwards runs whatever that load queued
     * before the caller looks at the workspace.
     */
    public static Launcher start() {
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        LauncherStartTest.installApp("com.android.browser", "com.android.browser.BrowserActivity", "Browser");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Scans only the direct children of layout and compares the tag's title for shortcuts and
     * folders; any other tag counts as untitled. It returns the first match, or null when nothing
     * matches, so a caller that needs the view must check for null.
     */
    public static View find(ViewGroup layout, String title) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            CharSequence t = tag instanceof ShortcutInfo ? ((ShortcutInfo) tag).title
                    : tag instanceof FolderInfo ? ((FolderInfo) tag).title : null;
            if (t != null && title.equals(t.toString())) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Down time and event time are both the current uptime, and the trailing 0 is the meta state,
     * so no modifier keys are held.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Long-presses v and drags it with the finger to the screen point (x, y), then lets go. */
    public static void drag(Launcher launcher, View v, float x, float y) {
        // The drag starts at the view's centre on screen. For example, an icon at (40,100) sized
        // 60x80 starts at (70,140).
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        float sx = loc[0] + v.getWidth() / 2f;
        float sy = loc[1] + v.getHeight() / 2f;
        // Every touch goes through the launcher's drag layer. The down event comes before the long
        // click so the press has a starting point there.
        View layer = launcher.getDragLayer();
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, sx, sy));
        // performLongClick must report the click as handled. If nothing takes the long press, the
        // helper fails here rather than at a later, less clear assert.
        assertTrue(v.performLongClick());
        // Moves in four equal steps from the start to the target and idles after each one. With a
        // start x of 70 and a target of 230, the moves land at 110, 150, 190 and 230, so the last
        // move already sits on the target.
        for (int i = 1; i <= 4; i++) {
            layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, sx + (x - sx) * i / 4, sy + (y - sy) * i / 4));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the finger rests a moment before it lets go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event lands on the target itself. The final idle lets the drop's handling run
        // before the test reads the result.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen point at the middle of the cell. */
    public static float[] cellCenter(CellLayout layout, int cellX, int cellY) {
        // The cell centre is the layout's screen origin, plus padding, plus cellX and a half
        // cells. With origin 0, left padding 10 and a cell width of 80, cellX 2 gives 10 + 2.5 *
        // 80 = 210.
        int[] loc = new int[2];
        layout.getLocationOnScreen(loc);
        return new float[]{loc[0] + layout.getPaddingLeft() + (cellX + 0.5f) * layout.getCellWidth(),
                loc[1] + layout.getPaddingTop() + (cellY + 0.5f) * layout.getCellHeight()};
    }

    /**
     * Reads one favorites row by _id and returns its title, or null when no row has that id. The
     * cursor is closed in finally even if reading throws.
     */
    public static String title(Launcher launcher, long id) {
        Cursor c = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(),
                new String[]{"title"}, "_id=?", new String[]{String.valueOf(id)}, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Returns container, screen, cellX and cellY in that order, or null when no row has this id.
     * Callers index the array straight away, so they assume the row exists.
     */
    public static int[] row(Launcher launcher, long id) {
        Cursor c = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(),
                new String[]{"container", "screen", "cellX", "cellY"}, "_id=?", new String[]{String.valueOf(id)}, null);
        try {
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)} : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void dropOnFreeCellMovesItemAndItsRow() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        assertNotNull(settings);
        // The grid is indexed [x][y], as the search below reads it.
        boolean[][] occ = screen.getOccupied(null);
        int fx = -1, fy = -1;
        // Searches rows from the bottom up and, within a row, left to right, taking the first free
        // cell. The fx < 0 test stops the outer loop once a cell is found. If every cell is taken,
        // fx and fy stay -1.
        for (int y = screen.getCountY() - 1; y >= 0 && fx < 0; y--) for (int x = 0; x < screen.getCountX(); x++) if (!occ[x][y]) { fx = x; fy = y; break; }
        float[] p = cellCenter(screen, fx, fy);
        drag(launcher, settings, p[0], p[1]);
        // The same view stays in the layout after the move, so its tag and layout params show
        // where it went.
        ItemInfo info = (ItemInfo) settings.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) settings.getLayoutParams();
        assertEquals(fx, lp.cellX);
        assertEquals(fy, lp.cellY);
        // The stored row must agree with the view: container -100, the current screen number, and
        // the free cell.
        int[] r = row(launcher, info.itemId);
        assertEquals(-100, r[0]);
        assertEquals(screen.getScreen(), r[1]);
        assertEquals(fx, r[2]);
        assertEquals(fy, r[3]);
    }

    @Test
    public void dropOnAnotherAppMakesFolderOfBoth() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        View browser = find(screen, "Browser");
        // Browser's cell is copied before the drag, because the folder the drop creates is
        // expected to take that exact cell.
        ShortcutInfo browserInfo = (ShortcutInfo) browser.getTag();
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) browser.getLayoutParams();
        int cellX = at.cellX;
        int cellY = at.cellY;
        float[] p = cellCenter(screen, cellX, cellY);
        drag(launcher, settings, p[0], p[1]);

        // Both icons must have left the screen, and a single view titled Folder must stand in
        // their place.
        assertNull(settings.getParent());
        assertNull(browser.getParent());
        View folderView = find(screen, "Folder");
        assertNotNull(folderView);
        FolderInfo folder = (FolderInfo) folderView.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) folderView.getLayoutParams();
        assertEquals(cellX, lp.cellX);
        assertEquals(cellY, lp.cellY);
        assertEquals(2, folder.contents.size());
        assertTrue(folder.contents.contains(browserInfo));
        assertTrue(folder.contents.contains(settings.getTag()));
        // Each shortcut row must now name the folder's id as its container, while the folder row
        // itself must sit in container -100.
        assertEquals(folder.itemId, row(launcher, browserInfo.itemId)[0]);
        assertEquals(folder.itemId, row(launcher, ((ItemInfo) settings.getTag()).itemId)[0]);
        assertEquals(-100, row(launcher, folder.itemId)[0]);
    }

    @Test
    public void dropOnFolderJoinsIt() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        View folderView = find(screen, "System apps");
        FolderInfo folder = (FolderInfo) folderView.getTag();
        // The folder's size is taken before the drop, so the check is relative to whatever the
        // start placed in it.
        int before = folder.contents.size();
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) folderView.getLayoutParams();
        float[] p = cellCenter(screen, at.cellX, at.cellY);
        drag(launcher, settings, p[0], p[1]);

        assertNull(settings.getParent());
        assertEquals(before + 1, folder.contents.size());
        assertTrue(folder.contents.contains(settings.getTag()));
        assertEquals(folder.itemId, row(launcher, ((ItemInfo) settings.getTag()).itemId)[0]);
    }

    @Test
    public void dropOnDockPutsItemThere() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        ViewGroup dockbar = (ViewGroup) launcher.getDockbar();
        int[] loc = new int[2];
        dockbar.getLocationOnScreen(loc);
        // The drop point is 5 pixels in from the dock's right edge and halfway down it.
        drag(launcher, settings, loc[0] + dockbar.getWidth() - 5, loc[1] + dockbar.getHeight() / 2f);

        assertNull(settings.getParent());
        View inDock = null;
        // Each child of the dock is searched in turn, and the loop stops at the first one holding
        // Settings.
        for (int i = 0; i < dockbar.getChildCount() && inDock == null; i++) {
            inDock = find((ViewGroup) dockbar.getChildAt(i), "Settings");
        }
        assertNotNull(inDock);
        // In this suite, -101 is the container the dock's rows carry.
        assertEquals(-101, row(launcher, ((ItemInfo) inDock.getTag()).itemId)[0]);
    }

    @Test
    public void iconUnderDraggedItemMovesAsideWithItsRow() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        View browser = find(screen, "Browser");
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) browser.getLayoutParams();
        int cellX = at.cellX;
        int cellY = at.cellY;
        float[] p = cellCenter(screen, cellX, cellY);
        // off the icon's middle, the finger asks for the cell rather than for a folder
        float x = p[0] - screen.getCellWidth() * 0.4f;
        drag(launcher, settings, x, p[1]);

        // cellX and cellY were copied before the drag, while at is Browser's LayoutParams object
        // and is read again here. The check therefore relies on the launcher updating that object
        // when it moves Browser to another cell.
        assertNotEquals(cellX + "," + cellY, at.cellX + "," + at.cellY);
        ItemInfo browserInfo = (ItemInfo) browser.getTag();
        // Browser's row must record its new cell, and Settings must now hold Browser's old cell.
        int[] r = row(launcher, browserInfo.itemId);
        assertEquals(at.cellX, r[2]);
        assertEquals(at.cellY, r[3]);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) settings.getLayoutParams();
        assertEquals(cellX, lp.cellX);
        assertEquals(cellY, lp.cellY);
    }

    @Test
    public void folderIconShowsItsItemsIcons() {
        Launcher launcher = start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = find(screen, "Settings");
        View browser = find(screen, "Browser");
        ((ShortcutInfo) settings.getTag()).icon = icon("settings icon");
        ((ShortcutInfo) browser.getTag()).icon = icon("browser icon");
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) browser.getLayoutParams();
        float[] p = cellCenter(screen, at.cellX, at.cellY);
        // Both icons were given described bitmaps first, so the folder made by this drop can be
        // checked for them.
        drag(launcher, settings, p[0], p[1]);
        View folder = find(screen, "Folder");

        // The folder is drawn into a bitmap the size of the view. Robolectric's shadow canvas
        // records a text description of each draw, so the descriptions of the bitmaps it painted
        // appear in that text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(folder.getWidth(), folder.getHeight(), Bitmap.Config.ARGB_8888));
        folder.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        assertTrue(drawn, drawn.contains("settings icon") && drawn.contains("browser icon"));
    }

    /**
     * Returns a 48x48 bitmap tagged with a description. The shadow canvas repeats that description
     * whenever the bitmap is drawn, which lets a test see which icons a view painted.
     */
    private static Bitmap icon(String name) {
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        shadowOf(b).setDescription(name);
        return b;
    }
}

