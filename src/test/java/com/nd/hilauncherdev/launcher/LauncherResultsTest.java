/*
 * Covers request codes the launcher handles, one test per code. Each test sends an OK result
 * through the same start, receive and idle helper. It then reads the home screen, the drawer,
 * broadcasts, toasts, started activities or stored rows through the DragDropTest helpers. When a
 * test needs apps to exist at load time, it installs them with LauncherStartTest.installApp before
 * starting the launcher. Contacts is a stub provider registered under the contacts authority, so a
 * picked contact has a name to be read.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Results given to the launcher (map A J5): each request code changes the home screen as it says. */
@RunWith(RobolectricTestRunner.class)
public class LauncherResultsTest {

    /** The launcher asks for request code; the answer comes back with data. */
    private static void result(Launcher launcher, int requestCode, Intent data) {
        // The result code is fixed to RESULT_OK, so every test in this class drives the success
        // branch of its request code.
        Intent request = new Intent("request." + requestCode);
        launcher.startActivityForResult(request, requestCode);
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Builds a ShortcutInfo that launches the given component and wraps it in SerializableAppInfo,
     * the element type the tests put into the "result" list extra.
     */
    private static SerializableAppInfo app(String pkg, String cls, String title, int itemType) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = title;
        info.itemType = itemType;
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, cls));
        return new SerializableAppInfo(info);
    }

    @Test
    public void chosenAppsTakeFreeCellsOfTheScreen() {
        LauncherStartTest.installApp("com.example.camera", "com.example.camera.Main", "Camera");
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // The vacant cell is read before the result arrives. The assertions can then check that
        // the new icon took the first free 1x1 cell the layout reported at that moment.
        int[] free = screen.findVacantCell(1, 1, null);
        // A raw ArrayList is used because putExtra accepts it as a Serializable.
        ArrayList chosen = new ArrayList();
        chosen.add(app("com.example.camera", "com.example.camera.Main", "Camera", 0));
        result(launcher, 101, new Intent().putExtra("result", chosen));

        View camera = DragDropTest.find(screen, "Camera");
        assertNotNull(camera);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) camera.getLayoutParams();
        assertEquals(free[0], lp.cellX);
        assertEquals(free[1], lp.cellY);
        // The first value DragDropTest.row returns must be -100, the same container value
        // LauncherStartTest queries for items on the home screen. So the icon was saved, not only
        // drawn.
        assertEquals(-100, DragDropTest.row(launcher, ((ShortcutInfo) camera.getTag()).itemId)[0]);
    }

    @Test
    public void iconAddResultIsBroadcastOn() {
        Launcher launcher = DragDropTest.start();
        result(launcher, 102, new Intent().putExtra("iconName", "weather"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, so any sent before the result do not affect
        // the test.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.nd.hilauncherdev.widget.iconapp.ICON_ADD", last.getAction());
        assertEquals("weather", last.getStringExtra("iconName"));
    }

    @Test
    public void pickedPictureOpensTheCropScreen() throws Exception {
        Launcher launcher = DragDropTest.start();
        // A real file in the cache directory gives the pick a file URI whose path can be compared
        // with the crop screen's image_path extra. The three bytes are never read back.
        File picture = new File(launcher.getCacheDir(), "pick.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{1, 2, 3});
        out.close();
        result(launcher, 13, new Intent().setData(Uri.fromFile(picture)));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picture.getPath(), started.getStringExtra("image_path"));
    }

    @Test
    public void shortcutPickedIsAskedForAsRequestOne() {
        Launcher launcher = DragDropTest.start();
        Intent shortcut = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example.notes", "com.example.notes.NewNote"));
        result(launcher, 7, shortcut);
        ShadowActivity.IntentForResult next = shadowOf(launcher).getNextStartedActivityForResult();
        // the request made by the test itself comes first
        if (next.requestCode == 7) {
            next = shadowOf(launcher).getNextStartedActivityForResult();
        }
        // The launcher is expected to ask the picked shortcut's own component for a result under
        // request code 1, with the intent still naming that component.
        assertEquals(1, next.requestCode);
        assertEquals("com.example.notes.NewNote", next.intent.getComponent().getClassName());
    }

    @Test
    public void uriShortcutTakesAFreeCell() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        int before = screen.getChildCount();
        // The target travels as its toUri(0) string, and the check compares toUri forms. Equality
        // therefore means the action and data survived the round trip.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/"));
        // "screen" names the current cell layout, so that layout's child count should rise by
        // exactly one.
        result(launcher, 11005, new Intent().putExtra("intent", view.toUri(0)).putExtra("screen", screen.getScreen()));

        assertEquals(before + 1, screen.getChildCount());
        // The last child is taken as the new one, which holds only if the new view is appended at
        // the end.
        ShortcutInfo added = (ShortcutInfo) screen.getChildAt(screen.getChildCount() - 1).getTag();
        assertEquals(view.toUri(0), added.intent.toUri(0));
        assertEquals(-100, DragDropTest.row(launcher, added.itemId)[0]);
    }

    @Test
    public void typedFolderThatFailedToBeMadeSaysSo() {
        Launcher launcher = DragDropTest.start();
        result(launcher, 2005, new Intent().putExtra("success", false));
        // ShadowToast records toasts shown during the test, so the latest one is the failure
        // message for request 2005.
        assertEquals(launcher.getString(R.string.create_folder_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenBuiltInActionsBecomeShortcutsOnFreeCells() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // The chosen item carries only the screen-preview string as its title and an empty intent.
        // The item type and action asserted below must therefore come from the launcher.
        int[] free = screen.findVacantCell(1, 1, null);
        String preview = launcher.getString(R.string.main_dock_screen_preview);
        ShortcutInfo chosen = new ShortcutInfo();
        chosen.title = preview;
        chosen.intent = new Intent();
        ArrayList list = new ArrayList();
        list.add(new SerializableAppInfo(chosen));
        result(launcher, 2006, new Intent().putExtra("result", list));

        View action = DragDropTest.find(screen, preview);
        assertNotNull(action);
        ShortcutInfo info = (ShortcutInfo) action.getTag();
        assertEquals(2015, info.itemType);
        assertEquals("com.nd.android.pandahome2.SCREEN_PREVIEW", info.intent.getAction());
        assertEquals(free[0], info.cellX);
        assertEquals(free[1], info.cellY);
        assertEquals(-100, DragDropTest.row(launcher, info.itemId)[0]);
    }

    @Test
    public void clearedTypedFolderSaysItIsEmptied() {
        Launcher launcher = DragDropTest.start();
        result(launcher, 2004, new Intent().putExtra("type", 2030));
        assertEquals(launcher.getString(R.string.clear_all_folder_item_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spokenWordsFilterTheOpenDrawer() {
        LauncherStartTest.installApp("com.example.camera", "com.example.camera.Main", "Camera");
        Launcher launcher = DragDropTest.start();
        // The drawer is opened and the looper idled before the voice result so its search view
        // exists. The spoken "cam" should then leave only Camera showing.
        launcher.openDrawer(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<String> words = new ArrayList<String>();
        words.add("cam");
        result(launcher, 11001, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words));

        ViewGroup apps = launcher.getDrawerView().getSearchView();
        List<String> shown = new ArrayList<String>();
        // Each child's tag is cast to ShortcutInfo. Titles are gathered in display order, so
        // comparing the whole list also proves nothing else matched.
        for (int i = 0; i < apps.getChildCount(); i++) {
            shown.add(String.valueOf(((ShortcutInfo) apps.getChildAt(i).getTag()).title));
        }
        assertEquals("[Camera]", shown.toString());
    }

    @Test
    public void appsAddedToTheDrawerShowThere() {
        Launcher launcher = DragDropTest.start();
        launcher.openDrawer(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The app is installed after the drawer has opened. Its appearing therefore shows that the
        // result for 2001 refreshed the drawer, rather than the first load listing it.
        LauncherStartTest.installApp("com.example.notes", "com.example.notes.Main", "Notes");
        result(launcher, 2001, new Intent());

        ViewGroup apps = launcher.getDrawerView().getSearchView();
        boolean shown = false;
        for (int i = 0; i < apps.getChildCount(); i++) {
            // The |= keeps scanning every child, and any single match leaves shown true.
            shown |= "Notes".equals(String.valueOf(((ShortcutInfo) apps.getChildAt(i).getTag()).title));
        }
        assertTrue(shown);
    }

    @Test
    public void appPickedInEditModeLandsOnTheScreen() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        int before = screen.getChildCount();
        // The result's own intent names the component that should be added to the current screen.
        result(launcher, 2003, new Intent().setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity")));

        assertEquals(before + 1, screen.getChildCount());
        ShortcutInfo added = (ShortcutInfo) screen.getChildAt(screen.getChildCount() - 1).getTag();
        assertEquals("com.android.browser.BrowserActivity", added.intent.getComponent().getClassName());
    }

    /** The contacts of the phone: one row, Ann, with no photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        /**
         * Returns the same single row whatever the URI, projection or selection, with a null photo
         * id. So any lookup during the test yields the name Ann and no picture.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID});
            c.addRow(new Object[]{"Ann", null});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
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

    @Test
    public void contactPickedForTheTappedIconMakesItThatContact() {
        Launcher launcher = DragDropTest.start();
        // The stub is registered after the launcher has started, and before the result for 11003
        // is handled.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        View settings = DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "Settings");
        ShortcutInfo info = (ShortcutInfo) settings.getTag();
        // The tap marks Settings as the icon to turn into a contact. Its ShortcutInfo is held so
        // the test can see the same object changed in place.
        settings.performClick();
        Uri ann = Uri.parse("content://com.android.contacts/contacts/lookup/ann/1");
        result(launcher, 11003, new Intent().setData(ann));

        assertEquals("Ann", info.title.toString());
        assertEquals("com.android.contacts.action.QUICK_CONTACT", info.intent.getAction());
        assertEquals(ann, info.intent.getData());
        // The title read back through DragDropTest.title for the item id shows the change was also
        // stored, not only applied to the object.
        assertEquals("Ann", DragDropTest.title(launcher, info.itemId));
    }
}




