/*
 * Inflates system_switch_all in a plain Activity after building a Launcher, and enters edit mode
 * through the toggleSet view. A drag is acted out as ACTION_DOWN on a tile, performLongClick, then
 * MOVE and UP at the target, each sent through the decor view. Results are read back from
 * SwitchDataUtil.loadItems: page 0 is the main row and page 1 is the row the preview panel drops
 * into. Orders are compared as id lists.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The switch panel's edit mode: a tile dragged from the panel to the preview row moves there. */
@RunWith(RobolectricTestRunner.class)
public class SystemSwitchViewTest {

    /**
     * Builds one event with its down time equal to its event time and meta state 0. It sends the
     * event to the root, so the view tree routes it by coordinates as it would a real touch, and
     * recycles it afterwards.
     */
    private static void touch(View root, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The list is raw, and each element is cast to SwitchItem, so any other element throws
     * ClassCastException.
     */
    private static List<Integer> ids(List items) {
        List<Integer> out = new ArrayList<Integer>();
        for (Object o : items) {
            out.add(((SwitchItem) o).id);
        }
        return out;
    }

    @Test
    public void editModeDragsATileFromThePanelToThePreviewRow() {
        Robolectric.buildActivity(Launcher.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.system_switch_all);
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        // The order is captured before editing and gives the expected main row minus the moved id.
        List before = SwitchDataUtil.loadItems(host, 0);

        TextView toggle = (TextView) host.findViewById(R.id.toggleSet);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.switch_sets_editing), toggle.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.scroll_container).getVisibility());

        ViewGroup panel = (ViewGroup) host.findViewById(R.id.main_panel);
        View tile = panel.getChildAt(1);
        // Each tile carries its SwitchItem as the tag under switcher_item_id.
        int movedId = ((SwitchItem) tile.getTag(R.id.switcher_item_id)).id;
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        // A point 5 px inside the tile. This DOWN gives the position from which the long click
        // starts the drag.
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        // true means a long-click listener took the press.
        assertTrue(tile.performLongClick());
        View preview = host.findViewById(R.id.preview_panel);
        preview.getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5);
        touch(root, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> main = ids(SwitchDataUtil.loadItems(host, 0));
        List<Integer> more = ids(SwitchDataUtil.loadItems(host, 1));
        assertFalse(main.contains(movedId));
        // The dropped id must come first on page 1.
        assertEquals(Integer.valueOf(movedId), more.get(0));
        List<Integer> expected = ids(before);
        // Integer.valueOf makes remove act by value. With a plain int, it would remove by index.
        expected.remove(Integer.valueOf(movedId));
        assertEquals(expected, main);
        // The dragged tile is visible again after the drop.
        assertEquals(View.VISIBLE, tile.getVisibility());

        // leaving edit mode shows the panel's stored switches
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving edit mode rebuilds the panel with one child per stored main-row switch.
        assertEquals(main.size(), panel.getChildCount());
    }

    @Test
    public void editModeDragsATileOneCellForwardInItsOwnRow() {
        Robolectric.buildActivity(Launcher.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.system_switch_all);
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        List<Integer> expected = ids(SwitchDataUtil.loadItems(host, 0));
        host.findViewById(R.id.toggleSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup panel = (ViewGroup) host.findViewById(R.id.main_panel);
        View tile = panel.getChildAt(0);
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        assertTrue(tile.performLongClick());
        panel.getChildAt(1).getLocationOnScreen(at);
        touch(root, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5);
        touch(root, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping the first tile on the second cell swaps them. For example, [a, b, c] becomes
        // [b, a, c].
        expected.add(1, expected.remove(0));
        assertEquals(expected, ids(SwitchDataUtil.loadItems(host, 0)));
    }
}
