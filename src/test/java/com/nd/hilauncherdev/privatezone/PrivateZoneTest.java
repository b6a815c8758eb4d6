/*
 * Covers the private zone under Robolectric: setting and checking the password, the lock screen
 * shown on launcher start, contact add, edit, import and delete, and the moving of private
 * contacts' calls out of the phone's call log. PhoneCallLog serves the phone's call log from a
 * static row list and is registered under CallLog.AUTHORITY, so the monitor service's reads and
 * deletes land there. setUp nulls the PrivacyDatabase singleton so each test starts with an empty
 * store. Work that finishes off the test thread is awaited by polling with main-looper idling.
 */
package com.nd.hilauncherdev.privatezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.privatezone.adapter.ItemHolder;
import com.nd.hilauncherdev.privatezone.service.CommunicationMonitorService;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The private zone: its password, the home screen's lock, private contacts, calls and messages. */
@RunWith(RobolectricTestRunner.class)
public class PrivateZoneTest {

    private Application app;

    /** The phone's call log: rows of _id, number, date, duration, type; delete by _id. */
    public static class PhoneCallLog extends ContentProvider {
        /**
         * Static, so the test can seed rows and read them back after the provider deletes them;
         * the monitor test clears it first.
         */
        static final List<Object[]> rows = new ArrayList<Object[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The column order must match the order of each Object[] row that the test adds.
            MatrixCursor c = new MatrixCursor(new String[] { "_id", CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                    CallLog.Calls.DURATION, CallLog.Calls.TYPE });
            for (Object[] r : rows) {
                c.addRow(r);
            }
            return c;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Ignores the uri and the selection text and matches only the first selection argument
            // against each row's id as a string. It reports 1 when any row was removed and 0
            // otherwise.
            return rows.removeIf(r -> String.valueOf(r[0]).equals(a[0])) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulls the database singleton so contacts and calls from an earlier test are not seen.
        Field f = com.nd.hilauncherdev.privatezone.model.PrivacyDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Polls up to 200 rounds of 10 ms, about two seconds, idling the main looper each round. It
     * then checks the condition once more, so a timeout fails as an assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each row is the adapter item's toString, for example "Ann  5551".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(list.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /**
     * The first child of the content frame is the activity's own root layout.
     */
    private static ViewGroup body(android.app.Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The idle after the click runs whatever the positive button posted to the main looper.
     */
    private static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the first run, a confirmation that does not match shows a toast and stores no password; a
     * matching one finishes and opens ContactActivity. Once a password exists, the confirm field
     * is hidden and a wrong entry leaves the screen open.
     */
    @Test
    public void entranceSetsThePasswordOnceThenChecksIt() {
        EntranceActivity first = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        first.password.setText("1234");
        first.confirm.setText("1235");
        first.okButton.performClick();
        assertEquals(app.getString(R.string.privatezone_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(PrivateZone.hasPassword(app));
        first.confirm.setText("1234");
        first.okButton.performClick();
        assertTrue(first.isFinishing());
        assertEquals(ContactActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        EntranceActivity again = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        assertEquals(View.GONE, again.confirm.getVisibility());
        again.password.setText("9999");
        again.okButton.performClick();
        assertEquals(app.getString(R.string.privatezone_password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.password.setText("1234");
        again.okButton.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void lockedHomeShowsLockScreen_onlyTheRightPasswordLetsIn_monitorStarts() {
        PrivateZone.setPassword(app, "2468", true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        List<String> started = new ArrayList<String>();
        // Drains every activity the launcher started, since the lock screen need not be the first.
        for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null;) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(LockScreenActivity.class.getName()));
        boolean monitor = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
            monitor |= CommunicationMonitorService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(monitor);

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        lock.onBackPressed();
        lock.password.setText("1111");
        // After a back press and then a wrong password, the screen is still open; the root's third
        // child is the unlock button.
        body(lock).getChildAt(2).performClick();
        assertFalse(lock.isFinishing());
        lock.password.setText("2468");
        body(lock).getChildAt(2).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void contactsAddEditImportAndDelete() throws Exception {
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The list starts empty; waiting for the empty view means the first load has finished.
        await(() -> contacts.emptyView.getVisibility() == View.VISIBLE);

        // Action bar button 2 opens the add dialog; later, 3 imports, 0 selects all and 1 deletes.
        contacts.actionBar.getButton(2).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("Ann");
        ((EditText) box.getChildAt(1)).setText("5551");
        ok(add);
        await(() -> rows(contacts.listView).equals(List.of("Ann  5551")));

        shadowOf(contacts.listView).performItemClick(0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        box = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("Anna");
        ok(edit);
        await(() -> rows(contacts.listView).equals(List.of("Anna  5551")));

        // a backup file: one new contact, one already there, and a call
        File dir = ContactActivity.backupDir();
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, "zone.bak"));
        // Lines are tab-separated: a "C" line holds a name and number, and an "L" line holds a
        // call with number, name and a millisecond date among its fields. Anna 5551 already
        // exists, so only Bob is new.
        w.write("C\tBob\t5552\nC\tAnna\t5551\nL\t5552\tBob\t1700000000000\t30\t1\t\n");
        w.close();
        contacts.actionBar.getButton(3).performClick();
        ListView files = findList(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView());
        shadowOf(files).performItemClick(0);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage() != null);
        // Confirms the import; after it, Bob's contact joins the list and his call is stored.
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        await(() -> rows(contacts.listView).equals(List.of("Anna  5551", "Bob  5552")));
        assertEquals(app.getString(R.string.contact_msg_import_succ, 1, 1), ShadowToast.getTextOfLatestToast());

        // select all, delete with their calls and messages
        contacts.actionBar.getButton(0).performClick();
        assertTrue(contacts.allSelected);
        contacts.actionBar.getButton(1).performClick();
        AlertDialog del = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) ((ViewGroup) del.findViewById(android.R.id.custom)).getChildAt(0)).setChecked(true);
        // With the box checked, the delete also removes the contacts' calls, which is why the call
        // log load below is empty, including Bob's imported call.
        ok(del);
        await(() -> contacts.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.contact_msg_remove_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(new com.nd.hilauncherdev.privatezone.model.CallLogManager(app).load(0, false, null).isEmpty());
    }

    /**
     * The "C" line with no number imports no contact, giving 0. Of the two "L" lines, the one with
     * an empty date is skipped, so 1 call is imported.
     */
    @Test
    public void importSkipsACallWithoutDateAndAContactWithoutNumber() throws Exception {
        File backup = new File(app.getFilesDir(), "part.bak");
        FileWriter w = new FileWriter(backup);
        w.write("C\tNoNumber\nL\t5553\tCid\t\t30\t1\t\nL\t5552\tBob\t1700000000000\t30\t1\t\n");
        w.close();
        com.nd.hilauncherdev.privatezone.model.ContactManager contacts =
                new com.nd.hilauncherdev.privatezone.model.ContactManager(app);
        assertEquals(0, contacts.importContacts(app, backup.getPath(), 0));
        assertEquals(1, contacts.importCallLogs(app, backup.getPath(), 0));
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Ann 5551 is saved as a private contact, and the phone's log holds a call from 5551 and one
     * from 5559. Running the monitor removes the 5551 row from the phone's log, keeps 5559, and
     * puts Ann's call into the private log.
     */
    @Test
    public void monitorMovesPrivateCallsOutOfThePhonesLog_callLogsListOpenAndDelete() throws Exception {
        new com.nd.hilauncherdev.privatezone.model.ContactManager(app).save(0, 0, "Ann", "5551");
        PhoneCallLog.rows.clear();
        PhoneCallLog.rows.add(new Object[] { 1, "5551", 1700000000000L, 42, 1 });
        PhoneCallLog.rows.add(new Object[] { 2, "5559", 1700000001000L, 7, 2 });
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        Robolectric.buildService(CommunicationMonitorService.class).create().startCommand(0, 1);
        assertEquals(1, PhoneCallLog.rows.size());
        assertEquals("5559", PhoneCallLog.rows.get(0)[1]);

        CallLogsActivity logs = Robolectric.buildActivity(CallLogsActivity.class).setup().get();
        assertEquals(1, logs.adapter.getCount());
        assertTrue(logs.adapter.getItem(0).toString().startsWith("Ann  "));
        // onSecondButton leaves no rows; onFirstButton brings back the view whose first row,
        // clicked below, is Ann's call.
        logs.onSecondButton();
        assertEquals(0, logs.adapter.getCount());
        logs.onFirstButton();

        ListView list = findList(logs.getWindow().getDecorView());
        // populateItems lays out the list's rows so getChildAt(0) returns a real row carrying its
        // ItemHolder tag.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertTrue(row.getTag() instanceof ItemHolder);
        list.performItemClick(row, 0, 0);
        Intent one = shadowOf(logs).getNextStartedActivity();
        assertEquals(SingleCallLogsActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("5551", one.getStringExtra("address"));

        logs.selectAllButton.performClick();
        // Deletes every selected call; the empty adapter and the success toast confirm that the
        // delete finished.
        logs.showDeleteDialog(logs.adapter.getSelectedItems());
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        await(() -> logs.adapter.getCount() == 0);
        assertEquals(app.getString(R.string.calllog_msg_remove_succ), ShadowToast.getTextOfLatestToast());
    }
}
