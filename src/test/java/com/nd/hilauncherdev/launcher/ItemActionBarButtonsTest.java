package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.activity.AppRenameActivity;
import com.nd.hilauncherdev.launcher.model.BaseLauncherSettings;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The item action bar's buttons on a home icon (map A J4), and the results they come back with. */
@RunWith(RobolectricTestRunner.class)
public class ItemActionBarButtonsTest {

    private Launcher launcher;
    private View settings;

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Long-presses the icon and lets go where the finger went down: the bar shows. */
    static PopupWindow longPress(Launcher launcher, View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        float x = loc[0] + v.getWidth() / 2f;
        float y = loc[1] + v.getHeight() / 2f;
        launcher.getDragLayer().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        v.performLongClick();
        launcher.getDragLayer().dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        return bar;
    }

    private PopupWindow barOfSettings() {
        launcher = DragDropTest.start();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        settings = DragDropTest.find(screen, "Settings");
        PopupWindow bar = longPress(launcher, settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        return bar;
    }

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
        bar.getContentView().findViewById(R.id.renameTextButton).performClick();

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(105, started.requestCode);
        assertEquals(AppRenameActivity.class.getName(), started.intent.getComponent().getClassName());
        AppRenameActivity rename = Robolectric.buildActivity(AppRenameActivity.class, started.intent).setup().get();
        assertEquals("Settings", ((EditText) rename.findViewById(R.id.app_name)).getText().toString());
        ((EditText) rename.findViewById(R.id.app_name)).setText("Phone setup");
        rename.findViewById(R.id.confirm_btn).performClick();

        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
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
        assertEquals(info.itemId, started.intent.getLongExtra("id", -1));

        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent result = new Intent().putExtra("icon", icon).putExtra("isDefault", false);
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertSame(icon, info.icon);
        assertTrue(info.useCustomIcon);
    }

    @Test
    public void uninstallAsksToDeleteTheAppsPackage() {
        PopupWindow bar = barOfSettings();
        bar.getContentView().findViewById(R.id.packageInfoTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.android.settings", started.getDataString());
    }

    @Test
    public void appDetailsOpensTheAppsSettingsPage() {
        PopupWindow bar = barOfSettings();
        bar.getContentView().findViewById(R.id.appDetailsTextButton).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.android.settings", started.getDataString());
    }
}
