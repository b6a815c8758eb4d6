/*
 * Drives the launcher's folder panel through its user flows: opening it in each of styles 0 to 2,
 * renaming the folder (request 103), adding chosen apps (request 104), removing an item,
 * downloading from the recommended folder, and renaming an app (request 106) or replacing its icon
 * (request 12) from the action bar. Screens that return results are not run through; the test
 * hands the launcher the result intent with ShadowActivity.receiveResult, except
 * FolderRenameActivity, which is built from the launcher's own intent. idle advances the main
 * looper, back presses Back after the panel's guard, and findIn locates a title inside the open
 * panel. The recommended-folder test runs against StandInServer, which it starts and stops itself.
 */
package com.nd.hilauncherdev.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivityTest;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.folder.activity.FolderRenameActivity;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.recommend.RecommendAppList;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import com.nd.hilauncherdev.folder.panel.FolderController;
import com.nd.hilauncherdev.launcher.DragDropTest;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The folder panel (map B J10): its styles, rename, adding and removing apps. */
@RunWith(RobolectricTestRunner.class)
public class FolderPanelTest {

    static void idle() {
        // Advances the main looper's clock by one second and runs every task that comes due,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Back, pressed once the panel's 400 ms guard against double taps has passed. */
    static void back(Launcher launcher) {
        try {
            // A real 450 ms sleep, 50 ms beyond the 400 ms guard, so the Back press is not ignored
            // as a double tap.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so an interrupt fails the test instead of pressing Back early.
            throw new RuntimeException(e);
        }
        // A full press needs both ACTION_DOWN and ACTION_UP.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void eachStyleOpensOnTapAndBackClosesIt() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View folder = DragDropTest.find(screen, "System apps");
        for (int style = 0; style <= 2; style++) {
            // The style is stored and allowed to settle before the tap, so the panel opens with
            // it; getLayoutType must then report the same number.
            LauncherSettings.getInstance().setFolderStyle(launcher, style);
            idle();
            folder.performClick();
            idle();
            FolderController panel = launcher.getFolderPanel();
            assertEquals(style, panel.getLayoutType());
            assertTrue("style " + style, panel.isFolderOpened());
            assertEquals(folder.getTag(), panel.getFolderInfo());
            back(launcher);
            assertFalse("style " + style, panel.isFolderOpened());
        }
    }

    @Test
    public void titleTapRenamesThroughFolderRenameActivity() {
        Launcher launcher = DragDropTest.start();
        View folder = DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "System apps");
        FolderInfo info = (FolderInfo) folder.getTag();
        folder.performClick();
        idle();
        // Tapping the title starts the rename screen for a result instead of editing in place.
        launcher.getFolderPanel().getFolderView().findViewById(R.id.folder_title).performClick();

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        // Built from the very intent the launcher started, so the screen receives whatever extras
        // the launcher passed, including the current name checked below.
        FolderRenameActivity rename = Robolectric.buildActivity(FolderRenameActivity.class, started.intent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.folder_rename_input);
        assertEquals("System apps", name.getText().toString());
        name.setText("Tools");
        rename.findViewById(R.id.folder_rename_ok).performClick();
        // Hands the rename screen's result intent back to the launcher as if that activity had
        // finished.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());

        // Both the in-memory FolderInfo and its stored title must change.
        assertEquals("Tools", info.title.toString());
        assertEquals("Tools", DragDropTest.title(launcher, info.itemId));
    }

    @Test
    public void chosenAppsJoinTheTappedFolder() {
        LauncherStartTest.installApp("com.example.camera", "com.example.camera.Main", "Camera");
        Launcher launcher = DragDropTest.start();
        View folder = DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "System apps");
        FolderInfo info = (FolderInfo) folder.getTag();
        folder.performClick();
        idle();
        int before = info.contents.size();
        // The result lists the full selection, so every current item is copied in first; only
        // Camera is new, hence the expected size of before + 1.
        ArrayList chosen = new ArrayList();
        for (Object item : info.contents) {
            chosen.add(new SerializableAppInfo((ShortcutInfo) item));
        }
        ShortcutInfo camera = new ShortcutInfo();
        camera.title = "Camera";
        camera.itemType = 0;
        camera.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.camera", "com.example.camera.Main"));
        chosen.add(new SerializableAppInfo(camera));
        // the folder's app list (request 104) comes back with the apps chosen
        Intent pick = new Intent(Intent.ACTION_PICK);
        // Registering the request first lets receiveResult route the reply to onActivityResult
        // with request code 104.
        launcher.startActivityForResult(pick, 104);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", chosen));
        idle();

        assertEquals(before + 1, info.contents.size());
        // The new app is appended, so it sits at index before.
        ShortcutInfo added = (ShortcutInfo) info.contents.get(before);
        assertEquals("Camera", added.title.toString());
        // The first value of the app's stored row is the folder's itemId, so it is saved inside
        // this folder.
        assertEquals(info.itemId, DragDropTest.row(launcher, added.itemId)[0]);
    }

    /**
     * Depth-first search for a title: on reaching a FolderSlidingView it delegates to
     * DragDropTest.find inside it, even if that view is hidden; other groups are searched only
     * when VISIBLE; plain views give null.
     */
    private static View findIn(View v, String title) {
        if (v instanceof FolderSlidingView) {
            return DragDropTest.find((ViewGroup) v, title);
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void removedItemLeavesFolderAndTheLastAppTakesItsCell() {
        Launcher launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // a shortcut made through the shortcut picker (request 1) lands on a free cell
        Intent pick = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        launcher.startActivityForResult(pick, 1);
        // Request 1 answered with a shortcut intent and name, as a shortcut picker would return;
        // the launcher places it on a free home cell (row starting with -100).
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call home"));
        idle();
        View call = DragDropTest.find(screen, "Call home");
        ShortcutInfo callInfo = (ShortcutInfo) call.getTag();
        assertEquals(-100, DragDropTest.row(launcher, callInfo.itemId)[0]);
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) call.getLayoutParams();
        // The cell is recorded so the dissolved folder's remaining app can be checked against it.
        int cellX = at.cellX;
        int cellY = at.cellY;
        View settings = DragDropTest.find(screen, "Settings");
        float[] p = DragDropTest.cellCenter(screen, cellX, cellY);
        // Dropping Settings onto the shortcut's cell centre merges both into a folder titled
        // "Folder" on that cell.
        DragDropTest.drag(launcher, settings, p[0], p[1]);
        View folder = DragDropTest.find(screen, "Folder");
        folder.performClick();
        idle();

        // Searched from the window's decor view, so the open panel is found wherever it is
        // attached.
        View box = findIn(launcher.getWindow().getDecorView(), "Call home");
        // Long press must be handled (returns true) and shows the item's action bar as a
        // PopupWindow.
        assertTrue(box.performLongClick());
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        bar.getContentView().findViewById(R.id.removeTextButton).performClick();
        idle();

        // The removed shortcut's row is gone, and with one app left the folder view is detached
        // from the screen.
        assertNull(DragDropTest.row(launcher, callInfo.itemId));
        assertNull(folder.getParent());
        View back = DragDropTest.find(screen, "Settings");
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) back.getLayoutParams();
        assertEquals(cellX, lp.cellX);
        assertEquals(cellY, lp.cellY);
        int[] row = DragDropTest.row(launcher, ((ShortcutInfo) back.getTag()).itemId);
        // Settings is back on the home screen in the folder's cell, and the third value of its
        // stored row equals that cellX.
        assertEquals(-100, row[0]);
        assertEquals(cellX, row[2]);
    }

    @Test
    public void recommendedFolderListsItsUninstalledAppsAndATapDownloadsTheApp() throws Exception {
        // The finally block stops the server even when an assertion fails.
        StandInServer.start();
        try {
            Launcher launcher = DragDropTest.start();
            // Workspace child 1, the second screen, holds the "Recommended" folder with its 8
            // entries.
            View folder = DragDropTest.find((ViewGroup) launcher.getWorkspace().getChildAt(1), "Recommended");
            FolderInfo info = (FolderInfo) folder.getTag();
            assertEquals(2030, info.itemType);
            assertEquals(8, info.contents.size());
            ShortcutInfo first = (ShortcutInfo) info.contents.get(0);
            assertEquals("com.belnevio.android.pandaspace", first.componentName.getPackageName());
            // Each entry's title is the name RecommendAppList gives for its intent.
            assertEquals(RecommendAppList.getInstance().getAppName(launcher, first.intent), first.title.toString());

            folder.performClick();
            idle();
            View box = findIn(launcher.getWindow().getDecorView(), first.title.toString());
            // Two more seconds of looper time let the entry's icon load before the icon check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(first.icon != null);
            // Cleared so the check below sees only what the tap itself starts.
            shadowOf(launcher).clearNextStartedActivities();
            box.performClick();
            // The app is not installed, so the tap starts no activity and offers the app in a
            // TipDialog instead.
            assertNull(shadowOf(launcher).getNextStartedActivity());
            TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            // the app store comes from the stand-in server
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(AppMarketConstants.DOWNLOAD_DIR, "com.belnevio.android.pandaspace.apk");
            // Waits until the file saved under the package name plus ".apk" in DOWNLOAD_DIR has
            // exactly the length of the server's "soft/pandaspace.apk" data.
            ThemeShopMainActivityTest.await(() -> apk.length() == StandInServer.data("soft/pandaspace.apk").length());
        } finally {
            StandInServer.stop();
        }
    }

    /**
     * Drags Settings into "System apps" (whose phone tools show no rename or icon replace), opens
     * the folder, long-presses Settings and taps the action bar's button; returns Settings.
     */
    private static ShortcutInfo tapInFolderActionBar(Launcher launcher, int button) {
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View settings = DragDropTest.find(screen, "Settings");
        View folder = DragDropTest.find(screen, "System apps");
        CellLayout.LayoutParams at = (CellLayout.LayoutParams) folder.getLayoutParams();
        float[] p = DragDropTest.cellCenter(screen, at.cellX, at.cellY);
        // Dropping Settings on the folder's cell centre adds it to that folder, as the contents
        // check confirms.
        DragDropTest.drag(launcher, settings, p[0], p[1]);
        folder.performClick();
        idle();
        ShortcutInfo first = (ShortcutInfo) settings.getTag();
        assertTrue(((FolderInfo) folder.getTag()).contents.contains(first));
        View box = findIn(launcher.getWindow().getDecorView(), String.valueOf(first.title));
        assertTrue(box.performLongClick());
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View shown = bar.getContentView().findViewById(button);
        // The button must be visible for Settings, unlike for the folder's phone tools; it is then
        // clicked and Settings' info returned.
        assertEquals(View.VISIBLE, shown.getVisibility());
        shown.performClick();
        return first;
    }

    @Test
    public void appInTheOpenFolderIsRenamedFromItsActionBar() {
        Launcher launcher = DragDropTest.start();
        ShortcutInfo first = tapInFolderActionBar(launcher, R.id.renameTextButton);

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(106, started.requestCode);
        // The rename request carries the item's id under "id"; -1 is returned if the extra is
        // missing.
        assertEquals(first.itemId, started.intent.getLongExtra("id", -1));
        // The reply names the item by the same id, along with the new name.
        Intent renamed = new Intent().putExtra("name", "Mine").putExtra("id", first.itemId);
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, renamed);

        // Both the in-memory title and the stored title take the new name.
        assertEquals("Mine", first.title.toString());
        assertEquals("Mine", DragDropTest.title(launcher, first.itemId));
    }

    @Test
    public void appInTheOpenFolderGetsTheIconChosenFromItsActionBar() {
        Launcher launcher = DragDropTest.start();
        ShortcutInfo first = tapInFolderActionBar(launcher, R.id.iconReplaceTextButton);

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        assertEquals(IconReplaceActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The reply carries the bitmap under "icon" with "isDefault" false.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("icon", icon).putExtra("isDefault", false));

        // The very bitmap object returned becomes the item's icon, and useCustomIcon is set.
        assertSame(icon, first.icon);
        assertTrue(first.useCustomIcon);
    }
}
