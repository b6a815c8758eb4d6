/*
 * Checks that the remove button of the long-press item bar takes a shortcut off the screen and
 * deletes its stored row. The test installs an app and starts a launcher, then takes the first
 * shortcut on the current screen. It opens the bar through DragController.showMenu, clicks remove,
 * and counts the item's rows with rows before and after.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The long-press item menu (J4): its remove button takes a home-screen icon away. */
@RunWith(RobolectricTestRunner.class)
public class ItemActionBarTest {

    @Test
    public void removeButtonTakesAppIconOffScreenAndFavorites() {
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View icon = null;
        // The icon == null condition stops the search at the first child tagged ShortcutInfo.
        for (int i = 0; i < screen.getChildCount() && icon == null; i++) {
            if (screen.getChildAt(i).getTag() instanceof ShortcutInfo) {
                icon = screen.getChildAt(i);
            }
        }
        assertNotNull(icon);
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        // One row beforehand gives meaning to the count of 0 at the end.
        assertEquals(1, rows(launcher, info.itemId));

        // the menu request of a long press, with the workspace as the item's source
        launcher.getDragController().showMenu(info, icon, (DragSource) launcher.getWorkspace());
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        bar.getContentView().findViewById(R.id.removeTextButton).performClick();
        // Runs queued main-looper work so the checks see anything the click posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bar.isShowing());
        // The view must be gone from the cell layout and must have no parent at all.
        assertEquals(-1, screen.indexOfChild(icon));
        assertNull(icon.getParent());
        assertEquals(0, rows(launcher, info.itemId));
    }

    /**
     * Counts the rows with this _id under the provider URI: 1 while the item is stored, 0 once it
     * is deleted.
     */
    private static int rows(Launcher launcher, long id) {
        Cursor c = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(),
                new String[]{"_id"}, "_id=?", new String[]{String.valueOf(id)}, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
