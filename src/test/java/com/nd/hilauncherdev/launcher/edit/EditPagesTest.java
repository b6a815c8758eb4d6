/*
 * Robolectric tests of the pages behind the edit tabs, built on EditModeTest's helpers. A shortcut
 * maker registered in the shadow package manager appears in PickShortcutActivity, and picking it
 * comes back to the launcher as a new request for result. A theme row written through
 * ThemeDbHelper and PNG files under DataPaths get their thumbnails loaded and are applied by taps.
 * Installed widget providers are bound directly or through the system bind request, and a
 * configure activity is started when the provider names one. Each asserted request code is checked
 * against the IntentForResult the shadow launcher recorded.
 */
package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.data.model.EffectItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.ThemeItemInfo;
import com.nd.hilauncherdev.launcher.edit.data.model.WallpaperItemInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.db.ThemeDbHelper;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The pages behind the edit tabs: system shortcut picker, themes, wallpapers, effects, widgets. */
@RunWith(RobolectricTestRunner.class)
public class EditPagesTest {

    /**
     * Creates the missing parent directories and writes a blank ARGB_8888 bitmap as PNG data
     * whatever the file's extension, as with thumbnail.b. Quality 100 makes no difference for PNG,
     * which is lossless.
     */
    static void writePng(String path, int width, int height) throws Exception {
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Returns the first cell whose tag is an instance of the given class, or null; the raw Class
     * lets any item type be passed.
     */
    private static View cellOf(LauncherEditView edit, Class type) {
        for (View cell : EditModeTest.cells(edit)) {
            if (type.isInstance(cell.getTag())) {
                return cell;
            }
        }
        return null;
    }

    /**
     * The item_image must hold a BitmapDrawable with a bitmap of positive width. A drawable of any
     * other type fails the first assertion.
     */
    private static void assertLoadedThumbnail(View cell) {
        android.graphics.drawable.Drawable d = ((ImageView) cell.findViewById(R.id.item_image)).getDrawable();
        assertTrue(d instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) d).getBitmap().getWidth() > 0);
    }

    @Test
    public void systemShortcutEntryOpensPicker_pickedShortcutIsStartedForTheScreen() {
        Launcher launcher = EditModeTest.start();
        ComponentName bookmark = new ComponentName("com.example.bookmarks", "com.example.bookmarks.CreateBookmark");
        // The activity carries its own ApplicationInfo package, and the intent filter below gives
        // it ACTION_CREATE_SHORTCUT, which is what a query for shortcut makers matches.
        ActivityInfo activity = new ActivityInfo();
        activity.name = bookmark.getClassName();
        activity.packageName = bookmark.getPackageName();
        activity.nonLocalizedLabel = "Bookmark";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = bookmark.getPackageName();
        shadowOf(launcher.getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(bookmark, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));

        EditModeTest.longPressEmptyCell(launcher);
        EditModeTest.cellTitled(launcher.editView, "System shortcuts").performClick();
        // The picker is started for result; 7 is the code it must carry, and it is checked against
        // the recorded request.
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(PickShortcutActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(7, pick.requestCode);

        // The picker is built with the exact intent the launcher sent, so it sees the same extras.
        PickShortcutActivity picker = Robolectric.buildActivity(PickShortcutActivity.class, pick.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.launcher_edit_shortcut_list);
        // Exactly one row: the registered bookmark maker is the only entry the picker lists.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bookmark", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
        // A click on row 0 must finish the picker with RESULT_OK and return an intent naming the
        // bookmark component.
        list.performItemClick(row, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, picked.getAction());
        assertEquals(bookmark, picked.getComponent());

        // the launcher starts the picked shortcut maker; its shortcut comes back as request 1
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult make = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(bookmark, make.intent.getComponent());
        assertEquals(1, make.requestCode);
    }

    @Test
    public void themeWallpaperAndEffectThumbnailsLoad_tapsApplyThem() throws Exception {
        Launcher launcher = EditModeTest.start();
        ContentValues theme = new ContentValues();
        theme.put("ID", "Blue");
        theme.put("NAME", "Blue sky");
        theme.put("PATH", "Blue/");
        theme.put("install_time", 1L);
        // getWritableDatabase is called before insert, so the database is open and created when
        // the row is written.
        ThemeDbHelper db = new ThemeDbHelper(launcher);
        db.getWritableDatabase();
        db.insert("Theme", theme);
        db.close();
        // The theme's thumbnail and finger-effect icon sit under THEME_DIR/Blue, matching the
        // row's PATH of Blue/. The wallpaper is 120 by 200, and its width is checked after it is
        // applied.
        writePng(DataPaths.THEME_DIR + "Blue/res/drawable/thumbnail.b", 96, 96);
        writePng(DataPaths.THEME_DIR + "Blue/res/finger_effect_icon.png", 40, 40);
        writePng(DataPaths.WALLPAPER_DIR + "sea.png", 120, 200);

        ((Workspace) launcher.getWorkspace()).openPanel("theme");
        EditModeTest.settle();
        LauncherEditView edit = launcher.editView;
        assertTrue(edit.individualTab.isChecked());

        View themeCell = null;
        for (View cell : EditModeTest.cells(edit)) {
            // The last cell tagged with theme id Blue is kept.
            if (cell.getTag() instanceof ThemeItemInfo && "Blue".equals(((ThemeItemInfo) cell.getTag()).themeId)) {
                themeCell = cell;
            }
        }
        assertNotNull(themeCell);
        assertLoadedThumbnail(themeCell);
        // The theme thumbnail is also stored in the static cache under "theme_" followed by the
        // theme id.
        assertNotNull(LauncherEditSlidingView.thumbnailCache.get("theme_Blue"));
        View wallpaperCell = cellOf(edit, WallpaperItemInfo.class);
        assertLoadedThumbnail(wallpaperCell);

        themeCell.performClick();
        EditModeTest.settle();
        assertEquals("Blue", ThemeManager.getInstance(launcher).getCurrentThemeName());
        // After the applying settle, the progress dialog must be closed again.
        assertFalse(edit.progressDialog.isShowing());

        wallpaperCell.performClick();
        // There is no settle before the read, so the wallpaper must already be set when the click
        // returns.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(120, wallpaper.getWidth());

        edit.effectTab.performClick();
        EditModeTest.settle();
        View effectCell = null;
        for (View cell : EditModeTest.cells(edit)) {
            if (cell.getTag() instanceof EffectItemInfo && "Blue".equals(((EffectItemInfo) cell.getTag()).getThemeId())) {
                effectCell = cell;
            }
        }
        assertLoadedThumbnail(effectCell);
        effectCell.performClick();
        // The effect tap stores both the effect's theme id and a particle-effect value of 1 in
        // SettingsPreferences.
        assertEquals("Blue", SettingsPreferences.getInstance2().getParticleEffectThemeId());
        assertEquals(1, SettingsPreferences.getInstance2().getParticleEffect());
    }

    @Test
    public void droppedWidgetGetsIdAndBinding_orAsksForBindPermission() {
        Launcher launcher = EditModeTest.start();
        // One provider is installed, binding is disallowed, and the widget host's next allocated
        // id is set to 7.
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockProvider");
        clock.label = "Clock";
        clock.minWidth = 100;
        clock.minHeight = 100;
        AppWidgetManager widgets = launcher.getAppWidgetManager();
        shadowOf(widgets).addInstalledProvider(clock);
        shadowOf(widgets).setAllowedToBindAppWidgets(false);
        shadowOf(launcher.getWidgetHost()).setAppWidgetIdToAllocate(7);

        ((Workspace) launcher.getWorkspace()).openPanel("widget_category");
        EditModeTest.settle();
        LauncherEditView edit = launcher.editView;
        View cell = cellOf(edit, DrawerWidgetInfo.class);
        assertEquals("Clock", ((DrawerWidgetInfo) cell.getTag()).getTitle());

        // not allowed yet: the system is asked, request 14, for the allocated id
        cell.performClick();
        EditModeTest.settle();
        // Without bind permission the tap starts the system bind request for result with request
        // code 14. Its extras name the provider and the allocated id 7.
        ShadowActivity.IntentForResult ask = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.intent.getAction());
        assertEquals(14, ask.requestCode);
        assertEquals(clock.provider, ask.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        assertEquals(7, ask.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The launcher keeps 7 as its pending id for when the bind result comes back, and the tap
        // has already left edit mode.
        assertEquals(7, launcher.pendingAppWidgetId);
        assertFalse(launcher.getWorkspace().isInEditMode());

        // allowed: bound at once and placed on the screen
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        // The next allocation is 8, so the pending id read below can only come from this second
        // tap.
        shadowOf(launcher.getWidgetHost()).setAppWidgetIdToAllocate(8);
        ((Workspace) launcher.getWorkspace()).openPanel("widget_category");
        EditModeTest.settle();
        cellOf(launcher.editView, DrawerWidgetInfo.class).performClick();
        EditModeTest.settle();
        int bound = launcher.pendingAppWidgetId;
        assertEquals(8, bound);
        assertEquals(clock.provider, widgets.getAppWidgetInfo(bound).provider);
        // The widget counts as shown when some AppWidgetHostView with an ItemInfo tag on the
        // current screen holds id 8.
        boolean shown = false;
        com.nd.hilauncherdev.launcher.screens.CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        for (int i = 0; i < screen.getChildCount(); i++) {
            Object tag = screen.getChildAt(i).getTag();
            if (tag instanceof com.nd.hilauncherdev.launcher.shortcut.ItemInfo
                    && screen.getChildAt(i) instanceof android.appwidget.AppWidgetHostView) {
                shown |= ((android.appwidget.AppWidgetHostView) screen.getChildAt(i)).getAppWidgetId() == bound;
            }
        }
        assertTrue(shown);

        // a widget with a configure activity is bound, then configured under request 5
        AppWidgetProviderInfo weather = new AppWidgetProviderInfo();
        weather.provider = new ComponentName("com.example.weather", "com.example.weather.WeatherProvider");
        weather.configure = new ComponentName("com.example.weather", "com.example.weather.Setup");
        weather.label = "Weather";
        shadowOf(widgets).addInstalledProvider(weather);
        // Binding is still allowed from the step before, so this provider is bound at once under
        // id 9 and then goes to its configure activity.
        shadowOf(launcher.getWidgetHost()).setAppWidgetIdToAllocate(9);
        ((Workspace) launcher.getWorkspace()).openPanel("widget_category");
        EditModeTest.settle();
        // Each cell's tag is cast to DrawerWidgetInfo, so this loop relies on every cell of the
        // widget page carrying one.
        for (View c : EditModeTest.cells(launcher.editView)) {
            if ("Weather".equals(((DrawerWidgetInfo) c.getTag()).getTitle())) {
                c.performClick();
            }
        }
        EditModeTest.settle();
        ShadowActivity.IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.intent.getAction());
        assertEquals(weather.configure, configure.intent.getComponent());
        assertEquals(9, configure.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(5, configure.requestCode);
    }
}
