/*
 * Tests SearchActivity's local, grouped and app tabs under Robolectric. setUp installs an app
 * labelled "Notes Keeper" and registers the Contacts provider, so the keyword "no" matches one app
 * and the contact Nora. type() enters a keyword and then idles the looper with sleeps so that the
 * search results are posted. Tests read each tab's adapter directly, click buttons on rows built
 * from it, and check the intents or activity results that follow. The app-tab test starts the
 * search from a Launcher under request 11005 and feeds the result back, to see the picked app
 * placed on the current screen.
 */
package com.nd.hilauncherdev.launcher.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchGroup;
import com.nd.hilauncherdev.drawer.view.searchbox.model.SearchItem;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The search screen's three tabs: local, grouped with history, and apps against the stand-in's
 * /appsearch/; a picked app comes back to the launcher under request 11005.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /** The phone's contacts: one, Nora. */
    public static class Contacts extends ContentProvider {
        /**
         * The contact matches only when the first selection argument, with its % signs removed, is
         * a case-insensitive substring of "Nora"; for "no" that is "nora".contains("no"), which is
         * true. The row holds three values, so the caller's projection must have exactly three
         * columns or MatrixCursor rejects the row, and args must hold at least one element.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if ("Nora".toLowerCase().contains(args[0].replace("%", "").toLowerCase())) {
                c.addRow(new Object[]{"Nora", "5551234", 0});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Rebuilt in setUp for each test; the app-tab test replaces it with an activity built from the
     * launcher's request.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        // Installed before the activity is built, so its app search can find "Notes Keeper".
        LauncherStartTest.installApp("com.example.keeper", "com.example.keeper.Main", "Notes Keeper");
        // Registers Contacts under ContactsContract.AUTHORITY, so the contact queries that the
        // search makes reach the provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the app-tab test starts the server; stopping it after every test keeps it from
        // outliving that test.
        StandInServer.stop();
    }

    /**
     * Sets the text, then runs ten rounds of idle plus a 50 ms sleep, about half a second. The
     * final idle runs anything posted during the last sleep.
     */
    private void type(String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row view with no parent; clicks on its buttons run the listeners that the
     * adapter attached.
     */
    private static View row(android.widget.Adapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    @Test
    public void localTab_appsContactsAndWeb_contactCallsAndTexts_appGoesBack() throws Exception {
        type("no");
        SearchLocalAdapter adapter = search.localTab.adapter;
        // For "no" the order is the app, the contact, then a web-search item of type 4 in last
        // place.
        assertEquals(3, adapter.getCount());
        assertEquals("Notes Keeper", ((SearchItem) adapter.getItem(0)).getTitle());
        assertEquals("Nora", ((SearchItem) adapter.getItem(1)).getTitle());
        assertEquals(4, ((SearchItem) adapter.getItem(2)).type);
        TextView header = (TextView) search.findViewById(R.id.search_local_result).findViewById(R.id.search_result_header);
        // The header reports 2 results, so the web-search item is not part of the count.
        assertEquals(search.getString(R.string.hl_message_search_results, "no", 2), header.getText().toString());

        // On a contact row, the main button places a call and the secondary button opens a text,
        // both to the contact's number.
        View contact = row(adapter, 1);
        contact.findViewById(R.id.action_button).performClick();
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
        contact.findViewById(R.id.secondary_action).performClick();
        assertEquals("smsto:5551234", shadowOf(search).getNextStartedActivity().getDataString());

        // Picking an app finishes the search with RESULT_OK, carrying the app's launch intent as a
        // string in the "intent" extra; that string contains the short component form
        // "com.example.keeper/.Main".
        row(adapter, 0).findViewById(R.id.action_button).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("intent").contains("com.example.keeper/.Main"));
    }

    @Test
    public void contactMessageWithNoMessagingAppKeepsTheScreen() throws Exception {
        type("no");
        // With checkActivities on, starting an activity that nothing resolves throws. The test
        // expects the texting tap to cope with that and leave the screen open.
        org.robolectric.Shadows.shadowOf(search.getApplication()).checkActivities(true);
        row(search.localTab.adapter, 1).findViewById(R.id.secondary_action).performClick();
        assertTrue(!search.isFinishing());
    }

    @Test
    public void groupedTab_groupsCollapse_childOpens_historyClears() throws Exception {
        // The grouped tab is chosen before typing, so the search fills groupedTab.
        search.findViewById(R.id.search_tab_grouped).performClick();
        type("no");
        SearchLocalExTab tab = search.groupedTab;
        // There are three groups: apps, contacts and web. Group 1, the contacts group, starts out
        // expanded.
        assertEquals(3, tab.adapter.getGroupCount());
        ExpandableListView list = tab.resultView.getListView();
        assertTrue(list.isGroupExpanded(1));

        // flat rows: apps, Notes Keeper, contacts, Nora, web, web item
        list.performItemClick(tab.adapter.getChildView(1, 0, true, null, list), 3, 0);
        // Flat position 3 is Nora. On this tab, tapping a contact dials (ACTION_DIAL) instead of
        // calling.
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        // Clicking the header of group 0 at flat position 0 collapses it and sets the group's
        // collapsed flag.
        list.performItemClick(tab.adapter.getGroupView(0, true, null, list), 0, 0);
        assertTrue(((SearchGroup) tab.adapter.getGroup(0)).collapsed);
        assertTrue(!list.isGroupExpanded(0));

        // no keyword: the opened contact is in the history; its header clears it
        type("");
        // With an empty keyword the tab shows its history, which holds the one contact opened
        // above.
        assertEquals(1, tab.historyAdapter.getCount());
        // Clicking the history header clears both the adapter and the records stored under
        // "zero_scr_local".
        tab.historyList.performItemClick(tab.historyHeader, 0, 0);
        assertEquals(0, tab.historyAdapter.getCount());
        assertTrue(tab.searchManager.getRecords("zero_scr_local").isEmpty());
    }

    @Test
    public void appTab_serverApps_pickedAppLandsOnLauncher() throws Exception {
        // Started before the launcher and the search, so the app tab's query can reach the
        // server's /appsearch/.
        StandInServer.start();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the search through the launcher records request 11005, which receiveResult uses
        // later to route the result back. The search activity is then built from that recorded
        // intent.
        launcher.startActivityForResult(new Intent(launcher, SearchActivity.class), 11005);
        Intent request = shadowOf(launcher).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        search.findViewById(R.id.search_tab_apps).performClick();
        type("note");
        SearchAppAdapter adapter = search.appTab.adapter;
        // For "note" the installed Notes Keeper comes first and the server's Notes Plus second;
        // the third row is not checked.
        assertEquals(3, adapter.getCount());
        assertEquals("Notes Keeper", ((SearchItem) adapter.getItem(0)).getTitle());
        assertEquals("Notes Plus", ((SearchItem) adapter.getItem(1)).getTitle());

        // a server app's button queues its download
        Button download = (Button) row(adapter, 1).findViewById(R.id.action_button);
        // A server app's button only queues a download here, and its label switches to the waiting
        // text.
        download.performClick();
        assertEquals(search.getString(R.string.nd_download_waiting), download.getText().toString());

        // the installed app goes back to the launcher and onto its screen
        row(adapter, 0).findViewById(R.id.action_button).performClick();
        assertTrue(search.isFinishing());
        // Hands the search's result code and intent to the launcher under the original request;
        // the idle then runs the placement that follows.
        shadowOf(launcher).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the current screen is searched, for a shortcut whose title and component class both
        // match.
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        boolean found = false;
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            // The |= keeps found true once any child matches.
            found |= tag instanceof ShortcutInfo && "Notes Keeper".equals(String.valueOf(((ShortcutInfo) tag).title))
                    && "com.example.keeper.Main".equals(((ShortcutInfo) tag).intent.getComponent().getClassName());
        }
        assertTrue(found);
    }
}
