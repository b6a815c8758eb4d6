/*
 * Installs two apps that answer ACTION_DIAL and opens AppResolverSelectActivity with a dial intent
 * in the URI form the dial icon stores. It picks one row and checks that the picker starts that
 * app with the dial action and then finishes. A second picker built from the same intent then
 * starts the chosen app straight away, with no pick.
 */
package com.nd.hilauncherdev.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.hilauncherdev.app.AppListAdapter;

import com.nd.hilauncherdev.launcher.LauncherStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app picker that the dial and contacts icons open (map B J18). */
@RunWith(RobolectricTestRunner.class)
public class AppResolverSelectActivityTest {

    /**
     * Adds an activity named pkg + ".Dial", for example com.example.dialer.Dial. It also registers
     * a DIAL filter with the DEFAULT category, which the package manager needs before an implicit
     * ACTION_DIAL query lists the activity.
     */
    private static void installDialer(String pkg, String label) {
        LauncherStartTest.installApp(pkg, pkg + ".Dial", label);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Dial"), filter);
    }

    @Test
    public void listsTheDialersAndRemembersThePickedOne() throws Exception {
        installDialer("com.example.dialer", "Dialer");
        installDialer("com.example.callme", "Call me");
        // the dial icon's intent as LauncherProviderUpgrader writes it
        Intent dial = Intent.parseUri("#Intent;action=android.intent.action.DIAL;launchFlags=0x10000000;"
                + "component=com.nd.android.ilauncher/com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;"
                + "B.is_always_select=false;end", 0);

        AppResolverSelectActivity picker = Robolectric.buildActivity(AppResolverSelectActivity.class, dial).setup().get();
        // The picker's list is taken to be the first child of the content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        // The adapter's order is not assumed; the row of com.example.callme is found by its
        // package name.
        int callMe = "com.example.callme".equals(adapter.getItemIntent(0).getComponent().getPackageName()) ? 0 : 1;
        // The row is clicked without a view; only the position and id tell the picker which app
        // was picked.
        list.performItemClick(null, callMe, callMe);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("com.example.callme", started.getComponent().getPackageName());
        // The picker finishes itself after it starts the chosen app.
        assertTrue(picker.isFinishing());

        // the next time the picked app opens at once
        AppResolverSelectActivity again = Robolectric.buildActivity(AppResolverSelectActivity.class, dial).setup().get();
        // The same intent again: the choice made above was saved, so this picker starts Call me
        // without showing the list.
        assertEquals("com.example.callme", shadowOf(again).getNextStartedActivity().getComponent().getPackageName());
    }
}
