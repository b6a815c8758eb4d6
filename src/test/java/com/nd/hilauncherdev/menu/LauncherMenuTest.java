/*
 * Tests the launcher's bottom menu under Robolectric. tap() opens the menu through onMenuOpened,
 * takes the page's GridView out of the popup's view pager, builds the item at a position and
 * clicks it, and checks that the popup has closed. It returns the item's label so a test can
 * confirm which item a position holds. Each test then checks what that item led to: the next
 * started activity, a TipDialog and the preference it guards, posted notifications, or the process
 * being killed. Scene mode is tested by resetting the SceneManager singleton through reflection
 * around a preference change.
 */
package com.nd.hilauncherdev.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.framework.view.dialog.TipDialog;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.personal.PersonalCenterActivity;
import com.nd.hilauncherdev.menu.scene.SceneMenu;
import com.nd.hilauncherdev.menu.systemhardware.PandaHomeCheckMainActivity;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandInServer;

/** The bottom menu (Menu key): both pages' items, the edit lock, the update check, exit. */
@RunWith(RobolectricTestRunner.class)
public class LauncherMenuTest {

    /**
     * Stops the server after every test; only the update-check test starts it.
     */
    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Builds the launcher and idles its startup work, so the menu opens over a ready workspace.
     */
    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Opens the menu as the Menu key does and taps item position of page (0 or 1); returns its label. */
    private static String tap(Launcher launcher, int page, int position) {
        // Opens the menu the way the Menu key does; the application shadow's latest popup window
        // is the menu.
        launcher.onMenuOpened(0, null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Child number page of menu_viewpager is that page's grid, where 0 is the first page and 1
        // the second.
        GridView grid = (GridView) ((android.view.ViewGroup) popup.getContentView()
                .findViewById(R.id.menu_viewpager)).getChildAt(page);
        View item = grid.getAdapter().getView(position, null, grid);
        // The id passed is simply the position; nothing here reads the adapter's item ids.
        grid.performItemClick(item, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup must already be closed after the click and one idle, for every item tapped.
        assertFalse(popup.isShowing());
        return ((TextView) item.findViewById(R.id.menuitem_text)).getText().toString();
    }

    /**
     * Component of the oldest start not yet read; this throws if no activity was started.
     */
    private static ComponentName next(Launcher launcher) {
        return shadowOf(launcher).getNextStartedActivity().getComponent();
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        Launcher launcher = start();
        // Page 0, position 4 shows the screen preview. The preview is hidden before the next tap,
        // so that menu opens over the workspace.
        tap(launcher, 0, 4);
        assertTrue(launcher.getPreviewController().isPreviewShown());
        launcher.getPreviewController().hide();
        tap(launcher, 0, 5);
        assertEquals(SystemSettingsActivity.class.getName(), next(launcher).getClassName());
        tap(launcher, 0, 6);
        assertEquals(HomeSettingsActivity.class.getName(), next(launcher).getClassName());
        tap(launcher, 0, 7);
        assertEquals(PersonalCenterActivity.class.getName(), next(launcher).getClassName());
        // Page 1, position 0 sends a SENDTO intent; position 1 opens the market page for the
        // launcher's own package.
        tap(launcher, 1, 0);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(launcher).getNextStartedActivity().getAction());
        tap(launcher, 1, 1);
        assertEquals("market://details?id=" + launcher.getPackageName(),
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void systemSettingsDeveloperRowLongPressOpensPhoneCheck() {
        Launcher launcher = start();
        tap(launcher, 0, 5);
        // The settings screen is built from the intent the launcher recorded. A true result from
        // performLongClick means the developer row handled the long press.
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(settings.findViewById(R.id.ll_developer).performLongClick());
        Intent check = shadowOf(settings).getNextStartedActivity();
        assertEquals(PandaHomeCheckMainActivity.class.getName(), check.getComponent().getClassName());
        // resolveActivity finding the check screen shows that PandaHomeCheckMainActivity is
        // declared in the manifest.
        assertNotNull(launcher.getPackageManager().resolveActivity(check, 0));
    }

    @Test
    public void wallpaperAndThemeItemsOpenThePagesTheirLabelsName() throws Exception {
        // a wallpaper on the card, so that the wallpapers have a page after the themes
        new File(DataPaths.WALLPAPER_DIR).mkdirs();
        // The 60x100 PNG is written before the launcher starts, so the wallpaper page has an entry
        // and is placed after the themes.
        FileOutputStream out = new FileOutputStream(DataPaths.WALLPAPER_DIR + "sea.png");
        Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Launcher launcher = start();
        assertEquals("Wallpaper", tap(launcher, 0, 1));
        // A second of looper time lets edit mode and the page scroll complete; a scroll above 0
        // means the page shown is not the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.getWorkspace().isInEditMode());
        View pages = launcher.findViewById(R.id.launcher_edit_sliding_view);
        assertTrue(pages.getScrollX() > 0);
        // Two backs are needed: the first closes the panel and the second leaves edit mode.
        for (int i = 0; i < 2; i++) { // away with the panel, then out of edit mode
            launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertEquals("Theme", tap(launcher, 0, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The Theme item lands on the first page, at scroll 0.
        assertEquals(0, pages.getScrollX());
    }

    @Test
    public void editLockTurnsOnAfterConfirmationAndOffAtOnce() {
        Launcher launcher = start();
        // The first tap only asks; the lock stays off until the dialog's positive button is
        // pressed.
        tap(launcher, 1, 4);
        assertFalse(LauncherPreferences.getInstance().isEditLocked());
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LauncherPreferences.getInstance().isEditLocked());
        NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning the lock on leaves exactly one active notification.
        assertEquals(1, shadowOf(nm).size());

        // With the lock on, the same item turns it off at once, with no confirmation.
        tap(launcher, 1, 4);
        assertFalse(LauncherPreferences.getInstance().isEditLocked());
    }

    @Test
    public void updateCheckOffersTheServersNewerVersion() throws Exception {
        StandInServer.start();
        Launcher launcher = start();
        tap(launcher, 1, 2);
        // The first dialog asks whether to check. Its positive button starts the request to the
        // server.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TipDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog offer = null;
        // Polls up to 100 times at 50 ms for an AlertDialog that differs from the confirmation;
        // that is the offer, whose message names version 5.3.0.
        for (int i = 0; i < 100 && offer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != confirm && d instanceof AlertDialog) {
                offer = (AlertDialog) d;
            }
        }
        assertNotNull(offer);
        TextView message = (TextView) offer.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("5.3.0"));
    }

    @Test
    public void exitClearsNotificationsAndEndsTheProcess() {
        Launcher launcher = start();
        NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification first, so that exit has one to clear.
        nm.notify(7, new android.app.Notification());
        tap(launcher, 1, 3);
        assertEquals(0, shadowOf(nm).size());
        // wasKilled reports whether Process.killProcess was called on this process's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** SceneManager is a process-wide singleton that keeps the preferences it first read. */
    private static void resetScenes() throws Exception {
        // Clearing the static instance makes the next SceneManager use read the preferences
        // afresh. It is called before the scene is set and again at the end, so other tests do not
        // start in scene mode.
        Field instance = com.nd.hilauncherdev.scene.SceneManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void sceneModeUsesTheSceneMenu() throws Exception {
        Launcher launcher = start();
        resetScenes();
        // commit writes synchronously, so the scene id is stored before the proxy below is built.
        launcher.getSharedPreferences("scene", Context.MODE_PRIVATE).edit()
                .putString("current_scene_id", "7").commit();
        // The proxy picks its menu screen when constructed, which is why it is built after the
        // preference; the private menuScreen field is read to check that choice.
        LauncherMenuProxy proxy = new LauncherMenuProxy(launcher);
        Field f = LauncherMenuProxy.class.getDeclaredField("menuScreen");
        f.setAccessible(true);
        assertTrue(f.get(proxy) instanceof SceneMenu);
        // show() opens the popup directly, without going through the launcher's onMenuOpened. On
        // the scene menu, position 5 of the first page also opens SystemSettingsActivity.
        proxy.show();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) ((android.view.ViewGroup) popup.getContentView()
                .findViewById(R.id.menu_viewpager)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals(SystemSettingsActivity.class.getName(), next(launcher).getClassName());
        resetScenes();
    }
}
