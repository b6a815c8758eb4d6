/*
 * Drives the launcher's swipe-down gesture with touch events built by hand and sent to the
 * workspace. It then takes the most recent popup window from the application shadow and works with
 * the Wi-Fi toggle on the first page of its pager. A tap on the toggle must flip the WifiManager
 * state, and a long press must start the Wi-Fi settings screen.
 */
package com.nd.hilauncherdev.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Swipe down: the top toggle popup. A tap switches a toggle, a long press opens its settings. */
@RunWith(RobolectricTestRunner.class)
public class TopMenuPopupTest {

    @Test
    public void swipeDownShowsTogglesThatSwitchAndOpenTheirSettings() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idles the main looper so work posted during launcher setup finishes before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // a swipe down on the home screen
        View workspace = launcher.getWorkspace();
        long t = android.os.SystemClock.uptimeMillis();
        // All three events share the down time t. They move from y 60 to 380 while x stays between
        // 160 and 163, a vertical drag of 320 pixels over 100 ms.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 60, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 162, 200, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 163, 380, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        ViewGroup firstPage = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.pager)).getChildAt(0);
        // The toggle view is looked up by R.string.switchitem_wifi, a string resource id used here
        // as its view id.
        View wifi = firstPage.findViewById(R.string.switchitem_wifi);
        assertNotNull(wifi);
        WifiManager wm = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean before = wm.isWifiEnabled();
        wifi.performClick();
        // The Wi-Fi state is compared only after the looper idles, so a change posted by the click
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, wm.isWifiEnabled());

        wifi.performLongClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
