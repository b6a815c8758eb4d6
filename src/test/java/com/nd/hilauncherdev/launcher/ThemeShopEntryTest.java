package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The theme shop's item of the default home screen opens the theme shop. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShopEntryTest {

    @Test
    public void themeShopItemOpensTheThemeShop() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View shop = null;
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo && "Theme shop".equals(String.valueOf(((ShortcutInfo) tag).title))) {
                shop = screen.getChildAt(i);
            }
        }
        assertNotNull(shop);
        shop.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity", started.getComponent().getClassName());
    }
}
