/*
 * Tests the navigation screen by driving the real launcher under Robolectric. Each test starts
 * StandInServer, builds the launcher, idles its startup work and presses back once to bring up the
 * navigation page, then reads the site grid and favourites row through their adapters. Loads that
 * finish off the main thread are awaited with waitFor, which alternates looper idling with short
 * sleeps. The type values the tests expect are 0 for a server site, 1 for a user favourite, 2 for
 * a visited site and 3 for the "+" tile. tearDown stops the server after every test.
 */
package com.nd.hilauncherdev.launcher.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.launcher.Launcher;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * The navigation screen left of the home screens: back opens and closes it, its site grid comes
 * from the site server, favourites are added and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationScreenTest {

    /**
     * Runs after each test, even a failing one, so the server started by startWithNavigation does
     * not stay up into the next test.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Only the ACTION_DOWN event is sent, straight to onKeyDown, and no key-up follows; the tests
     * show the launcher toggles the navigation screen on the down event alone.
     */
    private static void back(Launcher launcher) {
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Idles the main looper until the condition holds, for the background loads. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of idle plus a 25 ms sleep, about five seconds in all; the sleep lets
        // background threads post their results, and the next idle runs them. The condition is
        // checked before each round, so one that already holds costs no wait.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The condition is called once more here to fail the test if it never held; it must
        // therefore tolerate repeated calls, as the refreshing lambda in the visited-site test
        // does.
        assertTrue(condition.call());
    }

    private static Launcher startWithNavigation() throws Exception {
        // Started before the launcher is built, so the site fetch that the navigation view makes
        // can reach it.
        StandInServer.start();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs the startup work queued on the main looper, so the back press below finds the
        // workspace in place.
        shadowOf(Looper.getMainLooper()).idle();
        // From the home screen, this one back press opens the navigation screen, as the first test
        // asserts.
        back(launcher);
        return launcher;
    }

    @Test
    public void backOpensSitesFromServer_tapOpensSite_backCloses() throws Exception {
        final Launcher launcher = startWithNavigation();
        assertTrue(launcher.getWorkspaceLayer().isNavigationVisible());
        NavigationView nav = launcher.getSearchNavigationView();
        assertEquals(View.VISIBLE, ((View) nav.getParent()).getVisibility());

        // the default sites and their icons come from the stand-in's /nav/sites
        final NavigationFavoriteSiteView sites = nav.getSitesView();
        // Waiting for the sixth site's icon, not just the count, makes sure the icon downloads
        // have finished before the icon file is checked on disk.
        waitFor(() -> sites.getAdapter().getCount() == 6 && sites.getSites().get(5).icon != null);
        SiteItem first = sites.getSites().get(0);
        assertEquals("News", first.siteName);
        assertEquals(0, first.type);
        // Icons are stored under NavigationLoader.iconDir, under a file name that getIconFileName
        // derives from the site name.
        assertTrue(new File(NavigationLoader.iconDir + NavigationLoader.getIconFileName("Maps")).isFile());

        // The row is built through the adapter without being attached, then clicked as the grid
        // would click it, at position 2.
        View row = sites.getAdapter().getView(2, null, sites);
        sites.performItemClick(row, 2, 0);
        // getNextStartedActivity pops the oldest start that has not yet been read, so this is the
        // intent the click produced.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://mail.example.com/", opened.getDataString());

        // A second back closes the navigation screen and shows the workspace again.
        back(launcher);
        assertFalse(launcher.getWorkspaceLayer().isNavigationVisible());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
    }

    @Test
    public void plusAddsFavourite_tapOnFavouriteConfirmsAndRemoves() throws Exception {
        Launcher launcher = startWithNavigation();
        NavigationView nav = launcher.getSearchNavigationView();
        NavigationFavoriteSiteView favorites = (NavigationFavoriteSiteView) nav.findViewById(R.id.navigation_favorites);
        // Before anything is added, the row holds only the "+" tile.
        assertEquals(1, favorites.getAdapter().getCount());
        assertEquals(3, favorites.getSites().get(0).type);

        // "+" asks for a site
        favorites.performItemClick(null, 0, 0);
        // Robolectric records the launch for a result but does not run the activity, so the test
        // builds AddNavFavoriteSiteActivity itself from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AddNavFavoriteSiteActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddNavFavoriteSiteActivity.class, request.intent).setup().get();
        ((EditText) add.findViewById(R.id.nav_favorite_name)).setText("Docs");
        ((EditText) add.findViewById(R.id.nav_favorite_url)).setText("docs.example.com");
        // OK finishes the add screen with RESULT_OK. That result is never delivered to the
        // launcher; the launcher picks up the new favourite through the focus change below.
        add.findViewById(R.id.nav_favorite_ok).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // back on the launcher, the favourite shows before "+"
        nav.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, favorites.getAdapter().getCount());
        // The new favourite takes index 0, which pushes "+" to index 1.
        SiteItem docs = favorites.getSites().get(0);
        assertEquals("http://docs.example.com", docs.siteURL);
        assertEquals(1, docs.type);

        // a tap on it asks first; OK removes it
        favorites.performItemClick(null, 0, 0);
        // Tapping a user favourite asks first instead of opening it; ShadowDialog.getLatestDialog
        // returns the dialog shown most recently.
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(TipDialog.BUTTON_POSITIVE).performClick();
        // Runs the removal and the refresh that follow the button, after which both the adapter
        // and the stored list are back to no favourites.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favorites.getAdapter().getCount());
        assertTrue(WebSiteHelper.loadFavoriteSites(launcher).isEmpty());
    }

    @Test
    public void visitedSiteShowsAfterDefaults_tapOpensAndCountsVisit() throws Exception {
        final Launcher launcher = startWithNavigation();
        NavigationView nav = launcher.getSearchNavigationView();
        final NavigationFavoriteSiteView sites = nav.getSitesView();
        // Waiting for the six server sites fixes the visited site's index at 6.
        waitFor(() -> sites.getAdapter().getCount() == 6);

        // Records the first visit to Blog, so its count is 1 before the tap below.
        WebSiteHelper.recordVisit(launcher, "Blog", "http://blog.example.com/");
        waitFor(() -> {
            // The refresh is inside the condition so that each poll re-reads the history.
            nav.refreshSites();
            return sites.getSites().size() == 7;
        });
        // The visited site comes after the six defaults, with type 2.
        SiteItem blog = sites.getSites().get(6);
        assertEquals(2, blog.type);
        sites.performItemClick(null, 6, 0);
        assertEquals("http://blog.example.com/", shadowOf(launcher).getNextStartedActivity().getDataString());
        // The tap adds a visit to the one recorded above, giving 2. The count is polled because
        // the write may land after the click returns.
        waitFor(() -> visits(launcher) == 2);
    }

    /**
     * Reads Blog's visitCount straight from the NavWebBrowseHistory table, giving 0 if there is no
     * row. Try-with-resources closes the cursor before the finally block closes the helper.
     */
    private static int visits(Launcher launcher) {
        com.nd.hilauncherdev.app.db.AppDbHelper db = new com.nd.hilauncherdev.app.db.AppDbHelper(launcher);
        try (android.database.Cursor c = db.query("SELECT visitCount FROM NavWebBrowseHistory WHERE siteName = 'Blog'")) {
            return c.moveToNext() ? c.getInt(0) : 0;
        } finally {
            db.close();
        }
    }
}
