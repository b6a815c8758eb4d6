/*
 * Opens the drawer on its "myPhone" tab, gathers every shortcut item shown there and checks their
 * titles, their order and that each has an icon. It then taps each item and requires the started
 * intent to resolve in this app's manifest. collect walks the content view depth-first, so the
 * list follows layout order.
 */
package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's "My phone" tab (the dock's DRAWER_MYPHONE): the phone tools, each a tap away, each a screen of this app. */
@RunWith(RobolectricTestRunner.class)
public class MyPhoneTabTest {

    /**
     * Adds a view tagged with a ShortcutInfo unless its parent carries the same tag, so an item
     * whose inner views repeat the tag is counted once, as its outermost view; then recurses into
     * children in index order.
     */
    private static void collect(View v, List<View> out) {
        if (v.getTag() instanceof ShortcutInfo && !(v.getParent() instanceof View && ((View) v.getParent()).getTag() == v.getTag())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void myPhoneTab_listsToolsAndStartsOne() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.setupDrawer();
        DrawerMainView drawer = (DrawerMainView) launcher.getDrawerView();
        drawer.showTab("myPhone");
        // Runs the tab's posted loading before its content is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> items = new ArrayList<View>();
        collect(drawer.getContentView(), items);
        List<String> titles = new ArrayList<String>();
        for (View v : items) {
            titles.add(String.valueOf(((ShortcutInfo) v.getTag()).title));
            assertNotNull(((ShortcutInfo) v.getTag()).icon);
        }
        // The order is the depth-first layout order from collect, so it also fixes the indices
        // used below.
        assertEquals("[Cleaner, Battery saver, Data usage, Private zone]", titles.toString());

        List<String> started = new ArrayList<String>();
        for (View item : items) {
            item.performClick();
            // Pops the intent that this click started; if no activity was started it is null and
            // the next line fails.
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // Resolving proves the target component is declared, here among this app's own
            // activities.
            assertNotNull(intent.getComponent() + " resolves", launcher.getPackageManager().resolveActivity(intent, 0));
            started.add(intent.getComponent().getClassName());
        }
        // Index 1 is "Battery saver" and index 3 "Private zone" in the title list above.
        assertEquals("com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity", started.get(1));
        assertEquals("com.nd.hilauncherdev.privatezone.EntranceActivity", started.get(3));
    }
}
