/*
 * Builds a Launcher, creates the switch widget from a ResourceInfo through FolderIconFactory and
 * places it on screen 1. It then checks that there is one tile per id in SwitchDataUtil's table.
 * Next it checks that tapping the wifi tile turns wifi on and that a wifi state broadcast redraws
 * the tile's icon. Finally, the modify broadcast must rebuild the tiles as new views.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.FolderIconFactory;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ResourceInfo;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-switch widget on the home screen: tiles from the toggle table, taps, refreshes. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    @Test
    public void tilesComeFromTheToggleTable_tapSwitches_broadcastsRefresh() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Lets the Launcher's startup posts finish before the widget is added.
        shadowOf(Looper.getMainLooper()).idle();
        ResourceInfo info = new ResourceInfo();
        info.iconResource = "widget_switch_view";
        info.spanX = 4;
        info.spanY = 1;
        View view = FolderIconFactory.createWidgetView(info, launcher);
        launcher.addWidgetToScreen(info, view, 1);
        // Two seconds of looper time, so delayed work posted while adding the widget also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup tiles = (ViewGroup) view.findViewById(R.id.container);
        int[] ids = SwitchDataUtil.loadItemIds(launcher);
        assertTrue(ids.length > 1);
        assertEquals(ids.length, tiles.getChildCount());

        // Tiles are looked up by ids equal to string resource ids.
        View wifi = tiles.findViewById(R.string.switchitem_wifi);
        WifiManager wm = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wifi is switched off first, so the tap has a known state to flip.
        wm.setWifiEnabled(false);
        wifi.performClick();
        assertTrue(wm.isWifiEnabled());
        // The test sends the state broadcast itself and does not rely on one following the tap.
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = (ImageView) wifi.findViewById(R.id.switcher_item_icon);
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.ic_widget_wifi_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // an edited switch list rebuilds the tiles
        launcher.sendBroadcast(new Intent(SystemSwitchToggleReceiver.ACTION_WIDGET_MODIFY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ids.length, tiles.getChildCount());
        // The count is unchanged because the table is unchanged, yet the wifi tile must be a new
        // view and not the reused one.
        assertNotSame(wifi, tiles.findViewById(R.string.switchitem_wifi));
    }
}
