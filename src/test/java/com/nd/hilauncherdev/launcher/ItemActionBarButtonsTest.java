/*
 * Drives each button of the long-press item bar on a home-screen item and checks what the button
 * starts and what comes back from it. Each test gets a launcher from DragDropTest.start and finds
 * an item view on the current CellLayout. It opens the bar with longPress, which sends a down
 * event, a long click and an up event through the drag layer, then idles the main looper and
 * returns Robolectric's latest popup. The launcher and settings fields are set by barOfSettings or
 * by the test itself, and title and the assertions read them. Results from the screens the buttons
 * start are fed back with receiveResult, and the icon's ShortcutInfo and its provider row are then
 * checked.
 */
package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.activity.AppRenameActivity;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The item action bar's buttons on a home icon (map A J4), and the results they come back with. */
@RunWith(RobolectricTestRunner.class)
public class ItemActionBarButtonsTest {

    private Launcher launcher;
    private View settings;

    /**
     * Builds a single-pointer event whose down time and event time are both now, with no meta
     * state.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Long-presses the icon and lets go where the finger went down: the bar shows. */
    static PopupWindow longPress(Launcher launcher, View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Aims at the view's centre in screen coordinates. For example, a 100x120 view at (20,
        // 300) gives (70, 360), so the down and the up land on the item itself.
        float x = loc[0] + v.getWidth() / 2f;
        float y = loc[1] + v.getHeight() / 2f;
        // The order is down, long click, then up, all at one point, as a press without movement
        // would send them.
        launcher.getDragLayer().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        v.performLongClick();
        launcher.getDragLayer().dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // Runs queued main-looper work so anything the press posted has run before the popup is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestPopupWindow returns the popup most recently shown in the whole app. If none was
        // ever shown it is null, and isShowing fails with a NullPointerException.
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        return bar;
    }

    /**
     * Starts a launcher, finds the item titled Settings on the current screen, stores both in
     * fields for the tests and for title, and opens the item's bar.
     */
    private PopupWindow barOfSettings() {
        launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        settings = DragDropTest.find(screen, "Settings");
        PopupWindow bar = longPress(launcher, settings);
        // The press must not have become a drag, which hides the dragged icon.
        assertEquals(View.VISIBLE, settings.getVisibility());
        return bar;
    }

    /**
     * Reads the title column of the row whose _id is id under BaseLauncherSettings' content URI.
     * The row must exist: moveToFirst's result is not checked, and getString on an empty cursor
     * throws.
     */
    private String title(long id) {
        Cursor c = launcher.getContentResolver().query(BaseLauncherSettings.getContentUri(),
                new String[]{"title"}, "_id=?", new String[]{String.valueOf(id)}, null);
        try {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void renameStartsAppRenameAndItsNameComesBackToIconAndRow() {
        PopupWindow bar = barOfSettings();
        ShortcutInfo info = (ShortcutInfo) settings.getTag();
        // The rename button must start AppRenameActivity for a result rather than rename the icon
        // in place.
        bar.getContentView().findViewById(R.id.renameTextButton).performClick();

        // Takes the oldest unread start-for-result record, so the rename screen must be the first
        // such start after the click.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(105, started.requestCode);
        assertEquals(AppRenameActivity.class.getName(), started.intent.getComponent().getClassName());
        // The rename screen is built from the very intent the launcher sent, so the Settings it
        // shows comes from the launcher's request.
        AppRenameActivity rename = Robolectric.buildActivity(AppRenameActivity.class, started.intent).setup().get();
        assertEquals("Settings", ((EditText) rename.findViewById(R.id.app_name)).getText().toString());
        ((EditText) rename.findViewById(R.id.app_name)).setText("Phone setup");
        // Confirm sets the rename screen's result intent, which getResultIntent reads below.
        rename.findViewById(R.id.confirm_btn).performClick();

        // receiveResult matches the pending request by its intent and passes RESULT_OK and the
        // rename screen's result to the launcher, as a device would.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        // The new name must reach both the in-memory ShortcutInfo and its stored row, which title
        // reads by itemId.
        assertEquals("Phone setup", info.title.toString());
        assertEquals("Phone setup", title(info.itemId));
    }

    @Test
    public void iconReplaceStartsIconReplaceAndTheChosenIconComesBack() {
        PopupWindow bar = barOfSettings();
        ShortcutInfo info = (ShortcutInfo) settings.getTag();
        bar.getContentView().findViewById(R.id.iconReplaceTextButton).performClick();

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals(IconReplaceActivity.class.getName(), started.intent.getComponent().getClassName());
        // If the id extra were missing, its -1 default would fail against the real item id.
        assertEquals(info.itemId, started.intent.getLongExtra("id", -1));

        // An 8x8 ARGB bitmap serves as the picked icon, and isDefault false marks it as a custom
        // choice.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent result = new Intent().putExtra("icon", icon).putExtra("isDefault", false);
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, result);
        // assertSame checks that the exact bitmap object from the result ends up on the
        // ShortcutInfo.
        assertSame(icon, info.icon);
        assertTrue(info.useCustomIcon);
    }

    @Test
    public void uninstallAsksToDeleteTheAppsPackage() {
        PopupWindow bar = barOfSettings();
        // For this app the package info button asks the platform to remove the package, with
        // ACTION_DELETE and a package: URI.
        bar.getContentView().findViewById(R.id.packageInfoTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.android.settings", started.getDataString());
    }

    @Test
    public void systemAppOffersDetailsButNoUninstall() {
        launcher = DragDropTest.start();
        // Settings is installed again with FLAG_SYSTEM after the launcher has started, so the flag
        // is in place when the press builds the bar.
        LauncherStartTest.installApp("com.android.settings", "com.android.settings.Settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        View bar = longPress(launcher, DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "Settings")).getContentView();
        // For a system app the uninstall button is gone but the details button stays.
        assertEquals(View.GONE, bar.findViewById(R.id.packageInfoTextButton).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.appDetailsTextButton).getVisibility());
    }

    @Test
    public void appDetailsOpensTheAppsSettingsPage() {
        PopupWindow bar = barOfSettings();
        // Details goes to the platform's app details page for the same package URI.
        bar.getContentView().findViewById(R.id.appDetailsTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.android.settings", started.getDataString());
    }

    @Test
    public void folderStyleButtonSetsTheStylePickedInItsDialog() {
        launcher = DragDropTest.start();
        View folder = DragDropTest.find(launcher.getWorkspace().getCurrentCellLayout(), "System apps");
        PopupWindow bar = longPress(launcher, folder);
        // On a folder this button opens a style dialog. One second of looper time lets delayed
        // posts run before the dialog is read.
        bar.getContentView().findViewById(R.id.folderStyleTextButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView styles = (ListView) dialog.findViewById(R.id.folderStyleList);
        // Picks position 1, the second style, with id 1.
        styles.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pick is checked in two places: the stored setting and the folder panel's layout type
        // must both be 1.
        assertEquals(1, LauncherSettings.getInstance().getFolderStyle());
        assertEquals(1, launcher.getFolderPanel().getLayoutType());
    }

    @Test
    public void widgetButtonOpensTheWidgetsSettings() {
        launcher = DragDropTest.start();
        // The provider has a configure activity and is bound to a freshly allocated id in the
        // shadow AppWidgetManager.
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        provider.configure = new ComponentName("com.example.clock", "com.example.clock.ClockSetup");
        provider.label = "Clock";
        provider.minWidth = 60;
        provider.minHeight = 60;
        int id = launcher.getWidgetHost().allocateAppWidgetId();
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(id, provider);
        // the widget picked (request 9) is set up by its own screen (request 5), then placed
        Intent picked = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // Registers a pending request with code 9, so that the following receiveResult, matched by
        // an equal intent, has a request to answer.
        launcher.startActivityForResult(new Intent("pick"), 9);
        shadowOf(launcher).receiveResult(new Intent("pick"), Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult setup = shadowOf(launcher).getNextStartedActivityForResult();
        // Skips other start-for-result records up to the one with code 5. If none has that code
        // the queue runs out, and the loop fails with a NullPointerException.
        while (setup.requestCode != 5) {
            setup = shadowOf(launcher).getNextStartedActivityForResult();
        }
        assertEquals(provider.configure, setup.intent.getComponent());
        // The same extras answer the configure request, and one second of looper time lets the
        // widget be placed.
        shadowOf(launcher).receiveResult(setup.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View widget = null;
        // Keeps the last child tagged LauncherAppWidgetInfo. If none is found, widget stays null
        // and the next line fails.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getTag() instanceof LauncherAppWidgetInfo) {
                widget = screen.getChildAt(i);
            }
        }
        assertEquals(id, ((LauncherAppWidgetInfo) widget.getTag()).appWidgetId);
        PopupWindow bar = longPress(launcher, widget);
        // On a widget the button with id deleteTextButton is expected to start the provider's
        // configure activity again, with the same widget id.
        bar.getContentView().findViewById(R.id.deleteTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, started.getAction());
        assertEquals(provider.configure, started.getComponent());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}


