/*
 * Taps items that the launcher points at its own package and checks which activity opens. It does
 * this by resolving each started intent through the package manager. tap returns the resolved
 * activity's name; target follows an activity-alias to the activity it opens. A separate test
 * starts the About settings screen and searches its whole view tree for the version text.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.settings.AboutSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Items that name the app's own package (com.nd.android.ilauncher) open this app's screens. */
@RunWith(RobolectricTestRunner.class)
public class OwnScreensTest {

    private static View find(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Object tag = group.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo && title.equals(String.valueOf(((ShortcutInfo) tag).title))) {
                return group.getChildAt(i);
            }
        }
        // Throwing instead of returning null makes the test fail with the missing title in the
        // message.
        throw new AssertionError(title + " not found");
    }

    /** Taps the view and returns the class of the activity that the started intent resolves to. */
    private static String tap(Launcher launcher, View v) {
        v.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ResolveInfo ri = launcher.getPackageManager().resolveActivity(started, 0);
        // The started intent is part of the message, so a failure to resolve shows which intent it
        // was.
        assertNotNull(started + " resolves", ri);
        return ri.activityInfo.name;
    }

    /** Taps the view and returns the activity that the started intent's alias or activity opens. */
    private static String target(Launcher launcher, View v) {
        v.performClick();
        ResolveInfo ri = launcher.getPackageManager().resolveActivity(shadowOf(launcher).getNextStartedActivity(), 0);
        // An activity-alias resolves with targetActivity set. For a plain activity that field is
        // null and the activity's own name is used.
        return ri.activityInfo.targetActivity != null ? ri.activityInfo.targetActivity : ri.activityInfo.name;
    }

    @Test
    public void dockSecondPageToolsAndTheDialAndContactsItemsOpenTheirScreens() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals("com.nd.android.ilauncher", launcher.getPackageName());
        // Child 2 of the dockbar is the page holding Cleaner, Battery saver and Themes.
        ViewGroup page = (ViewGroup) ((ViewGroup) launcher.getDockbar()).getChildAt(2);
        assertEquals("com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity", tap(launcher, find(page, "Cleaner")));
        assertEquals("com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity",
                tap(launcher, find(page, "Battery saver")));
        // the theme centre is the theme shop's screen
        assertEquals("com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity", target(launcher, find(page, "Themes")));

        // the dial and contacts items as LauncherProviderUpgrader writes them
        String picker = ";launchFlags=0x10000000;component=com.nd.android.ilauncher/"
                + "com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;B.is_always_select=false;end";
        // Both strings end with the same picker suffix. Each intent therefore names
        // AppResolverSelectActivity in this package as its component, while keeping DIAL, or VIEW
        // on contacts, as its action.
        Workspace ws = (Workspace) launcher.getWorkspace();
        String[] intents = {"#Intent;action=android.intent.action.DIAL" + picker,
                "content://com.android.contacts/contacts#Intent;action=android.intent.action.VIEW" + picker};
        for (int i = 0; i < intents.length; i++) {
            ShortcutInfo info = new ShortcutInfo(1);
            info.title = "item" + i;
            info.intent = Intent.parseUri(intents[i], 0);
            View v = ws.createItemView(info);
            // Item i goes to column i of row 3 on the current screen as a 1x1 cell, so the two
            // items never overlap. Idling lets the view attach before it is tapped.
            ws.addInScreen(v, ws.getCurrentScreen(), i, 3, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            // Because the intent names an explicit component, resolution returns that activity
            // whatever its action.
            assertEquals("com.nd.hilauncherdev.app.activity.AppResolverSelectActivity", tap(launcher, v));
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutSettingsActivity about = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
        // The check is a substring match, so the version may sit inside a longer label.
        assertTrue(findText(about.getWindow().getDecorView(), "5.2.1"));
    }

    private static boolean findText(View v, String text) {
        // Depth-first search: the first TextView containing the text ends it. Visibility is not
        // checked, so hidden views count too.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
